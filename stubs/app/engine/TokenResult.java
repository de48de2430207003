// Stand-in for the ads SDK's token signal result.
package app.engine;

/**
 * Holds the token's value once it is known.
 */
public class TokenResult {

    public ResultValue value;
}
