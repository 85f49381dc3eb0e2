package quanonex.evschedsimul;

public class EventNotice implements Comparable
//=====================================
{
    public int eventName;
    public double timeAttr;
    public Object obj; // Optional object associated to the event

    /**
     * obj stays null when this constructor is used.
     */
    public EventNotice(int eventName, double timeAttr) // Constructor
    //------------------------------------------------------------
    {
        this.eventName=eventName;
        this.timeAttr=timeAttr;
        obj=null;
    }

    public EventNotice(int eventName, double timeAttr, Object obj) // Constructor
    //----------------------------------------------------------------------------
    {
        this.eventName=eventName;
        this.timeAttr=timeAttr;
        this.obj=obj;
    }

    /**
     * Orders by time only, ignoring the event name, so notices at the same time compare as 0.
     */
    public int compareTo(Object o) // Comparison method needed to order for the PriorityQueue to work
    //-----------------------------------------------------------------------------------------------
    {
        EventNotice en;

        en=(EventNotice)o;
        if(timeAttr==en.timeAttr) return 0;
        if(timeAttr<en.timeAttr) return -1; return 1;
    }

    /**
     * Matches compareTo: the same time means equal, whatever the event name or object. A
     * non-EventNotice argument throws a ClassCastException.
     */
    public boolean equals(Object o) // Two notices are equal when they have the same time attribute
    //----------------------------------------------------------------------------------------------
    {
        EventNotice en;

        en=(EventNotice)o;
        if(en.timeAttr==this.timeAttr) return true;
        else return false;
    }

    public int hashCode() // Notices equal by time get the same hash code
    //---------------------------------------------------------------------
    {
        return Double.hashCode(timeAttr+0.0); // Adding 0.0 makes -0.0, which equals 0.0, hash alike
    }
}
