/*
 * Checks that TypeToken compares by the type it holds and not by where that type came from. The
 * generic type read from a public field, one built with $Gson$Types and one captured by an
 * anonymous subclass all give equal tokens with equal hash codes, while the raw List class gives a
 * different token.
 */
package app.util.typeref;

import com.google.gson.internal.$Gson$Types;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * TypeToken canonicalizes its type: equal types from different sources give equal tokens.
 */
public class TypeTokenTest {

    /**
     * Read back by reflection through getField, so it must stay public and keep this name.
     */
    public List<String> listOfString;

    @Test
    public void tokensOfTheSameTypeAreEqual() throws Exception {
        Type fromField = TypeTokenTest.class.getField("listOfString").getGenericType();
        TypeToken<List<String>> token = new TypeToken<>(fromField);
        TypeToken<Object> built = new TypeToken<>($Gson$Types.newParameterizedTypeWithOwner(null, List.class, String.class));
        assertEquals(token, built);
        assertEquals(token.hashCode(), built.hashCode());
        assertEquals(List.class, token.rawType);
        assertEquals("java.util.List<java.lang.String>", token.toString());
        // The raw List lacks the String argument, so it must not equal List<String>.
        assertNotEquals(token, new TypeToken<>(List.class));
        assertEquals(token, new TypeToken<List<String>>() {});
    }
}
