package quanonex.evschedsimul;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.jupiter.api.Test;

class EvSchedTest
{
    /**
     * The user's part: records each event as "name:object@clock", schedules event 4 one unit after
     * event 1, and stops after the event named stopAfter, if any.
     */
    static class Recorder extends EvSched
    {
        List<String> seen=new ArrayList<>();
        int stopAfter=-2;
        boolean stop=false;

        public void processEvent(int eventName, Object obj)
        {
            seen.add(eventName + ":" + obj + "@" + clock);
            if(eventName==1) addEventNotice(4, clock+1);
            stop=eventName==stopAfter;
        }

        public boolean implicitStopCondition() {return stop;}

        public String getEventName(int eventName) {return "E" + eventName;}
    }

    @Test
    void runsNoticesInTimeOrderUntilTf()
    {
        Recorder sim=new Recorder();
        sim.initEvSched(0, 10);
        sim.addEventNotice(3, 12);
        sim.addEventNotice(2, 5, "b");
        sim.addEventNotice(1, 3);
        sim.runSimulation();
        assertEquals(List.of("1:null@3.0", "4:null@4.0", "2:b@5.0"), sim.seen);
        assertEquals(10, sim.timef);
        assertEquals(10, sim.clock);
        assertEquals(1, sim.fel.size()); // Event 3 is left pending
    }

    @Test
    void stopRules()
    {
        Recorder sim=new Recorder();
        sim.stopAfter=2;
        sim.initEvSched(0, 10);
        sim.addEventNotice(2, 6);
        sim.addEventNotice(3, 7);
        sim.runSimulation();
        assertEquals(List.of("2:null@6.0"), sim.seen); // Implicit stop after the event that made it true
        assertEquals(6, sim.timef);

        sim=new Recorder();
        sim.initEvSched(0);
        sim.setTimef(8);
        sim.setTimef(6); // The earliest stop time wins
        sim.addEventNotice(2, 5);
        sim.addEventNotice(3, 7);
        sim.runSimulation();
        assertEquals(List.of("2:null@5.0"), sim.seen);
        assertEquals(6, sim.timef);

        sim.initEvSched(0); // No stop notice: the run ends when the FEL empties
        sim.addEventNotice(3, 20);
        sim.runSimulation();
        assertEquals(List.of("2:null@5.0", "3:null@20.0"), sim.seen);
        assertEquals(6, sim.timef); // timef left as the earlier run set it
    }

    @Test
    void removeEventNoticeCancelsAPendingNotice()
    {
        Recorder sim=new Recorder();
        sim.initEvSched(0, 10);
        sim.addEventNotice(2, 5);
        sim.addEventNotice(3, 6);
        sim.removeEventNotice(2);
        sim.removeEventNotice(9); // No notice of that name: nothing changes
        sim.runSimulation();
        assertEquals(List.of("3:null@6.0"), sim.seen);
    }

    @Test
    void noticesEqualByTimeHashAlike()
    {
        HashSet<EventNotice> set=new HashSet<>();
        set.add(new EventNotice(1, 5));
        set.add(new EventNotice(2, 5.0, "b"));
        assertEquals(1, set.size());
    }
}
