package quanonex.evschedsimul.example;

import java.util.LinkedList;
import java.util.Random;
import javax.management.Attribute;
import quanonex.evschedsimul.ESAttributeList;
import quanonex.evschedsimul.ESOutputSet;
import quanonex.evschedsimul.EvSched;

/**
 * Example simulation: a single-server queue. Customers arrive with exponential interarrival times
 * and are served in arrival order with exponential service times until the closing time.
 * Arguments: closingTime meanInterarrival meanService seed.
 */
public class SingleServerQueue extends EvSched
//=============================================
{
    public final int Arrival=0; // Event names
    public final int EndOfService=1;
    public double meanInterarrival, meanService; // Means of the exponential times
    public Random random; // Random number generator
    public boolean serverBusy=false; // True while a customer is in service
    public LinkedList queue=new LinkedList(); // Customers waiting for service
    public long served=0; // Number of customers served
    public ESOutputSet queueLength=new ESOutputSet("queueLength.dat"); // Queue length at each change
    public ESOutputSet waitingTime=new ESOutputSet("waitingTime.dat"); // Waiting time of each customer

    public SingleServerQueue(double meanInterarrival, double meanService, long seed) // Constructor
    //-----------------------------------------------------------------------------------------
    {
        this.meanInterarrival=meanInterarrival;
        this.meanService=meanService;
        random=new Random(seed);
    }

    public double exponential(double mean) // Exponential random time with this mean
    //-------------------------------------
    {
        return -mean*Math.log(1-random.nextDouble());
    }

    public void scheduleArrival() // The next customer, who holds its own arrival time
    //-------------------------
    {
        ESAttributeList customer=new ESAttributeList();
        double time=clock+exponential(meanInterarrival);
        customer.add(new Attribute("arrivalTime", time));
        addEventNotice(Arrival, time, customer);
    }

    public void startService(ESAttributeList customer)
    //------------------------------------------------
    {
        serverBusy=true;
        waitingTime.put(clock, clock-customer.doubleValue("arrivalTime"));
        addEventNotice(EndOfService, clock+exponential(meanService));
    }

    public void processEvent(int eventName, Object obj)
    //-------------------------------------------------
    {
        if(eventName==Arrival)
        {
            scheduleArrival();
            if(serverBusy) // The customer waits
            {
                queue.addLast(obj);
                queueLength.put(clock, queue.size());
            }
            else startService((ESAttributeList)obj);
        }
        else if(eventName==EndOfService)
        {
            served++;
            if(queue.isEmpty()) serverBusy=false;
            else
            {
                ESAttributeList customer=(ESAttributeList)queue.removeFirst();
                queueLength.put(clock, queue.size());
                startService(customer);
            }
        }
    }

    public boolean implicitStopCondition()
    //------------------------------------
    {
        return false;
    }

    public String getEventName(int eventName)
    //---------------------------------------
    {
        if(eventName==Arrival) return "Arrival";
        if(eventName==EndOfService) return "EndOfService";
        return "Stop";
    }

    public static void main(String[] args)
    //------------------------------------
    {
        double closingTime;
        SingleServerQueue sim;

        try
        {
            closingTime=Double.parseDouble(args[0]);
            sim=new SingleServerQueue(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Long.parseLong(args[3]));
        }
        catch(RuntimeException e)
        {
            System.err.println("Usage: SingleServerQueue closingTime meanInterarrival meanService seed");
            System.exit(1);
            return;
        }
        sim.initEvSched(0, closingTime); // The run stops at the closing time
        sim.queueLength.put(0, 0); // The queue starts empty
        sim.scheduleArrival();
        sim.runSimulation();
        sim.queueLength.computeTrjDSOVs(sim.time0, sim.timef);
        sim.waitingTime.computePhiDSOVs();
        System.out.println("Customers served: " + sim.served);
        System.out.printf("Queue length: mean %.3f, max %.0f at time %.3f%n", sim.queueLength.mean, sim.queueLength.max, sim.queueLength.maxTime);
        System.out.printf("Waiting time: mean %.3f, std dev %.3f, max %.3f%n", sim.waitingTime.mean, sim.waitingTime.stdDev, sim.waitingTime.max);
    }
}
