/*
 * Tests ESAttributeList, a list of named attributes read and written through typed accessors. Each
 * getter is checked both by name and by position, and each setter must replace a value in place.
 * The failure tests show what happens when a name is absent and when an attribute is read as a
 * type it does not hold.
 */
package quanonex.evschedsimul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.management.Attribute;
import javax.management.RuntimeOperationsException;
import org.junit.jupiter.api.Test;

class ESAttributeListTest
{
    /**
     * Builds six attributes whose insertion order puts the names c, i, b, d, s and l at positions
     * 0 to 5, so each getter can be checked by name and by index; l holds a nested list with its
     * own attribute.
     */
    ESAttributeList entity()
    {
        ESAttributeList inner=new ESAttributeList();
        inner.add(new Attribute("id", 7));
        ESAttributeList a=new ESAttributeList();
        a.add(new Attribute("c", 'x'));
        a.add(new Attribute("i", 3));
        a.add(new Attribute("b", true));
        a.add(new Attribute("d", 2.5));
        a.add(new Attribute("s", "text"));
        a.add(new Attribute("l", inner));
        return a;
    }

    @Test
    void typedGettersAndSetters()
    {
        ESAttributeList a=entity();
        assertEquals('x', a.charValue("c"));
        assertEquals('x', a.charValue(0));
        assertEquals(3, a.intValue("i"));
        assertEquals(3, a.intValue(1));
        assertEquals(true, a.booleanValue("b"));
        assertEquals(true, a.booleanValue(2));
        assertEquals(2.5, a.doubleValue("d"));
        assertEquals(2.5, a.doubleValue(3));
        assertEquals("text", a.stringValue("s"));
        assertEquals("text", a.stringValue(4));
        assertEquals(7, a.esAttributeListValue("l").intValue("id"));
        // The nested list comes back as the same object by name and by index, not as a copy.
        assertSame(a.esAttributeListValue("l"), a.esAttributeListValue(5));

        ESAttributeList other=new ESAttributeList();
        // Every setter names an attribute that already exists, so each new value lands at the old
        // index.
        a.setCharValue("c", 'y');
        a.setIntValue("i", 4);
        a.setBooleanValue("b", false);
        a.setDoubleValue("d", 1.5);
        a.setStringValue("s", "new");
        a.setESAttributeListValue("l", other);
        assertEquals(6, a.size()); // Replaced in place, nothing added
        assertEquals('y', a.charValue(0));
        assertEquals(4, a.intValue(1));
        assertEquals(false, a.booleanValue(2));
        assertEquals(1.5, a.doubleValue(3));
        assertEquals("new", a.stringValue(4));
        assertSame(other, a.esAttributeListValue(5));
    }

    @Test
    void absentNameOrOtherTypeThrows()
    {
        ESAttributeList a=entity();
        // For an absent name, indexOfName gives -1; a getter then throws IndexOutOfBoundsException
        // and a setter throws RuntimeOperationsException, and the size check shows the failed set
        // added nothing.
        assertEquals(-1, a.indexOfName("none"));
        assertThrows(IndexOutOfBoundsException.class, () -> a.intValue("none"));
        assertThrows(RuntimeOperationsException.class, () -> a.setIntValue("none", 1));
        assertEquals(6, a.size());
        // The attribute d holds a Double, so reading it as an int fails with ClassCastException
        // instead of converting.
        assertThrows(ClassCastException.class, () -> a.intValue("d"));
    }
}
