/*
 * Adds name-based lookup and typed reads and writes to a JMX AttributeList. Each by-name method
 * finds the position with indexOfName and then works on that index. Getters cast the stored value
 * to the expected wrapper type and unwrap it. Setters replace the attribute already at that
 * position, so a name must be in the list before it can be read or set.
 */
package quanonex.evschedsimul;

import javax.management.Attribute;
import javax.management.AttributeList;

public class ESAttributeList extends AttributeList
{
   /**
    * Scans in list order and returns the first match, or -1 when no attribute has that name; a
    * null name throws NullPointerException.
    */
   public int indexOfName(String name)
   {
      int i;
      int n=size();
      for(i=0;i<n;i++)
         if(name.equals(((Attribute)get(i)).getName())) return i;
      return -1;
   }

   public char charValue(String name)
   {
      return charValue(indexOfName(name));
   }

   public char charValue(int i)
   {
      // The stored value must be a Character, or the cast throws ClassCastException; the other
      // typed getters follow the same rule for their own types.
      return ((Character)((Attribute)get(i)).getValue()).charValue();
   }

   public int intValue(String name)
   {
      return intValue(indexOfName(name));
   }

   public int intValue(int i)
   {
      return ((Integer)((Attribute)get(i)).getValue()).intValue();
   }

   public boolean booleanValue(String name)
   {
      return booleanValue(indexOfName(name));
   }

   public boolean booleanValue(int i)
   {
      return ((Boolean)((Attribute)get(i)).getValue()).booleanValue();
   }

   public double doubleValue(String name)
   {
      return doubleValue(indexOfName(name));
   }

   public double doubleValue(int i)
   {
      return ((Double)((Attribute)get(i)).getValue()).doubleValue();
   }

   public String stringValue(String name)
   {
      return stringValue(indexOfName(name));
   }

   public String stringValue(int i)
   {
      return (String)((Attribute)get(i)).getValue();
   }

   public ESAttributeList esAttributeListValue(String name)
   {
      return esAttributeListValue(indexOfName(name));
   }

   /**
    * Lets one attribute hold a nested list, so values can be grouped under a single name.
    */
   public ESAttributeList esAttributeListValue(int i)
   {
      return (ESAttributeList)((Attribute)get(i)).getValue();
   }

   /**
    * Replaces in place rather than appending, so the position and any index used with the typed
    * getters stay the same.
    */
   public void setCharValue(String name, char val)
   {
      set(indexOfName(name), new Attribute(name, new Character(val)));
   }

   public void setIntValue(String name, int val)
   {
      set(indexOfName(name), new Attribute(name, new Integer(val)));
   }

   public void setBooleanValue(String name, boolean val)
   {
      set(indexOfName(name), new Attribute(name, new Boolean(val)));
   }

   public void setDoubleValue(String name, double val)
   {
      set(indexOfName(name), new Attribute(name, new Double(val)));
   }

   public void setStringValue(String name, String val)
   {
      set(indexOfName(name), new Attribute(name, val));
   }

   public void setESAttributeListValue(String name, ESAttributeList val)
   {
      set(indexOfName(name), new Attribute(name, val));
   }
}
