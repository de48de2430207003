// Stand-in for an ads-SDK internal (obfuscated name kept): a request: its format d, ad id f and info j.
package app.engine;

import d3.b4_2;
import d3.q3_2;

/**
 * An ad request.
 */
public class rl1 {

    public q3_2 d;
    public String f;
    public b4_2 j;
}
