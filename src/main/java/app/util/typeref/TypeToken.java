/*
 * Captures a generic type at runtime for Gson. The no-argument constructor reads the type argument
 * of an anonymous subclass, while the other constructor takes a Type directly. Both canonicalize
 * the type and cache its raw class and hash.
 */
package app.util.typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * Holds a canonical Type. Equality follows $Gson$Types.equals, and the hash is fixed at
 * construction.
 */
public class TypeToken<T> {
    public final int hash;
    public final Class<? super T> rawType;
    public final Type type;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    public TypeToken() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        // new TypeToken<List<String>>(){} has a ParameterizedType superclass and passes. A plain
        // new TypeToken() has Object as its superclass, a Class, so it throws.
        if (!(genericSuperclass instanceof Class)) {
            // Argument 0 is T, for example List<String>.
            this.type = $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
            // The raw class strips the type arguments, so List<String> gives List.class.
            this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
            this.hash = this.type.hashCode();
            return;
        }
        throw new RuntimeException("Missing type parameter.");
    }

    public TypeToken(Type type) {
        // A null type fails here with a NullPointerException, before canonicalizing.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }
}
