package quanonex.evschedsimul;

import java.util.Iterator;
import java.util.PriorityQueue;

/**
 * Event scheduling executive. Subclasses supply event processing, the implicit stop test and event
 * names.
 */
public abstract class EvSched
//============================
{
    /**
     * User event names must differ from this value.
     */
    public final int StopEvent=-1;
    public double clock; // Clock for the simulation
    public double time0; // Initial time of the simulation
    public double timef; // Final time of the simulation
    public PriorityQueue fel; // Future events list ordered by the time attribute

    public abstract void processEvent(int eventName, Object obj); // To escape to the user subclass
    public abstract boolean implicitStopCondition();
    public abstract String getEventName(int eventName);

    /**
     * No stop event is added, so the run ends only when the FEL empties, the implicit stop
     * condition holds, or setTimef is called.
     */
    public void initEvSched(double t0)
    //---------------------------------------------------------
    {
        clock=t0; // Initial value of the clock
        time0=t0; // Initial time of the simulation
        fel=new PriorityQueue(); // Initialize the event list
    }

    public void initEvSched(double t0, double tf)
    //---------------------------------------------------------
    {
        clock=t0; // Initial value of the clock
        time0=t0; // Initial time of the simulation
        fel=new PriorityQueue(); // Initialize the event list
        addEventNotice(StopEvent,tf); // Add stop event at time tf
    }

    /**
     * This adds another stop notice without removing earlier ones, so the earliest stop time wins.
     */
    public void setTimef(double tf)
    //--------------------------------
    {
        addEventNotice(StopEvent,tf); // Add stop event at time tf
    }

    public void runSimulation()
    //-----------------------------
    {
        EventNotice en;

        for(;;)
        {
            // Notices with equal times come out in no guaranteed order.
            en=(EventNotice)fel.poll(); // Get the next event from the FEL
            if(en==null) // FEL is empty
            {
                System.out.println("FEL is empty - terminating");
                break;
            }
            clock=en.timeAttr; // Update clock
            // The stop notice ends the run before processing, and timef records its time. When the
            // FEL empties, timef is left unchanged.
            if(en.eventName==StopEvent) // Stop event, end of simulation
            {
                timef=clock;
                break;
            }
            processEvent(en.eventName, en.obj); // Escape to user subclass
            // Checked after every processed event.
            if(implicitStopCondition()==true)
            {
                timef=clock;
                break; // Stop condition has been checked in the processing of the event
            }
        }
    }

    public void addEventNotice(int eventName, double timeAttr)
    //-----------------------------------------------------------
    {
        addEventNotice(eventName, timeAttr, null);
    }

    public void addEventNotice(int eventName, double timeAttr, Object obj)
    //-----------------------------------------------------------------------
    {
        EventNotice en;
        try
        {
            en=new EventNotice(eventName, timeAttr, obj); // Create a new event notice
            fel.add(en); // Add it to the future events list
        }
        catch(RuntimeException e) {System.out.println("Error when adding event: " + e.getMessage());};
    }

    /**
     * Removes at most one notice: the first match in iterator order, which is not time order.
     */
    public void removeEventNotice(int eventName)
    //---------------------------------------------
    {
        Iterator feli;
        EventNotice en;

        feli=fel.iterator();
        while(feli.hasNext())
        {
            en=(EventNotice)feli.next();
            if(en.eventName==eventName)
            {
                feli.remove();
                break;
            }
        }
    }
}
