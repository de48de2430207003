/*
 * Serializes work across processes with an exclusive lock on a file in the app's files directory.
 * acquire opens the file, blocks on FileChannel.lock and returns an instance holding the channel
 * and the lock; release frees the lock and then closes the channel. Any failure is logged and
 * makes acquire return null, so callers must check for null and call release once their work is
 * done. The same class also acts as a ValueConsumer whose accept only casts its argument in either
 * branch of the type code.
 */
package app.engine;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public final class CrossProcessLock implements ValueConsumer {

    public final int type;
    public final Object channel;
    public final Object lock;

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                EventPayload payload = (EventPayload) obj;
                return;
            }
            default: {
                EventPayload payload = (EventPayload) obj;
                return;
            }
        }
    }

    public CrossProcessLock(Object fileChannel, Object fileLock, int type) {
        this.type = type;
        this.channel = fileChannel;
        this.lock = fileLock;
    }

    public static CrossProcessLock acquire(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            // Blocks until no other process holds the lock; if this JVM already holds an
            // overlapping lock, OverlappingFileLockException is thrown and handled below.
            fileLock = fileChannel.lock();
            // Type code 2 marks an instance created by acquire.
            return new CrossProcessLock(fileChannel, fileLock, 2);
        } catch (IOException | Error | OverlappingFileLockException th) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", th);
            // Cleanup releases whatever was obtained, the lock before the channel, and ignores
            // errors from either step, so a failed acquire leaves no open file behind.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException e) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                }
            }
            return null;
        }
    }

    public final void release() {
        try {
            ((FileLock) this.lock).release();
            ((FileChannel) this.channel).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
}
