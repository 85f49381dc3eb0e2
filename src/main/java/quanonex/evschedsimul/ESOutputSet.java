package quanonex.evschedsimul;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A file of (time, value) pairs, each stored as two doubles, with statistics computed over them.
 * The file is open either for output (dataOut) or for input (dataIn).
 */
public class ESOutputSet
//===================
{
    public String fileName; //Name of the file associated with the output set
    public DataOutputStream dataOut=null; //Output stream
    public DataInputStream dataIn=null; //input stream
    public long number; //Number of values in the output set
    public double sum; //Sum of the output set values
    public double mean; //Mean of the output set
    public double sumSquares; //Sum of the squares of the output set values
    public double variance, stdDev; //Variance and standard deviation of the output set
    public double meanSquares; //Mean of the squares of the output set values
    public double max; //Maximum value in the output set
    public double maxTime; //Time when occurred the maximum
    public double min; //Minimum value in the output set
    public double minTime; //Time when occurred the minimum

    /**
     * Opening with append=false empties any existing file of this name.
     */
    public ESOutputSet(String pfileName) //Constructor
    //---------------------------------------------------
    {
        fileName=pfileName;
        openOutputFile(false); //Closes current file (if any) and opens new one for output
        number=0; //Set number to 0
    }

    /**
     * On a write error the pair is not counted, and the error is only printed.
     */
    public void put(double t, double v) //To put a pair of values in the output set
    //------------------------------------------------------------------------------
    {
        try
        {
            dataOut.writeDouble(t);
            dataOut.writeDouble(v);
            number++;
        }
        catch(IOException e) {System.out.println("Error writing to file: " + fileName + " - " + e.getMessage());}
    }

    /**
     * Needs dataIn opened by openInputFile or rewindSet. An EOFException after the time is read
     * leaves v[0] already overwritten.
     */
    public void get(double[] v) throws EOFException //To read the next pair of values from the output set
    //-----------------------------------------------------------------------------------------------
    {
        try
        {
            v[0]=dataIn.readDouble();//Time
            v[1]=dataIn.readDouble();//Value
        }
        catch(EOFException e) {throw e;}catch(IOException e) {System.out.println("Error reading from file: " + fileName + " - " + e.getMessage());}
    }

    /**
     * Time-weighted statistics: each value holds from its own time until the next pair's time, and
     * the last value holds until tf. For example, pairs (0,2) and (4,6) with t0=0, tf=10 give
     * sum=4*2+6*6=44, mean=4.4, meanSquares=232/10=23.2 and variance=23.2-19.36=3.84.
     */
    public void computeTrjDSOVs(double t0, double tf)
    //----------------------------------------
    {
        double t, v;
        double tOld, vOld; //Time and value of the previous observation

        if(openInputFile()==false) return;
        // Here number counts the pairs after the first one.
        number=0;//Set number to 0
        sumSquares=0; //Set the sum of squares to 0
        sum=0; //Set the sum of values to 0
        try
        {
            tOld=dataIn.readDouble();
            vOld=dataIn.readDouble();
            max=min=vOld; //First value is the maximum/minimum
            maxTime=minTime=tOld; //Its time is the time of the maximum/minimum
        }
        catch(IOException e) {System.out.println("Error reading from file: " + fileName + " - " + e.getMessage());openOutputFile(true);return;}
        while(true)
        {
            try
            {
                t=dataIn.readDouble();
                v=dataIn.readDouble();
                number++;
                sum+=(t-tOld)*vOld;
                sumSquares+=(t-tOld)*vOld*vOld; //Compute temporal sum squares of the values
                if(max<v) //Compute maximum
                {
                    max=v;
                    maxTime=t;
                }
                if(min>v) //Compute minimum
                {
                    min=v;
                    minTime=t;
                }
                tOld=t;
                vOld=v;
            }
            catch(EOFException e) {break;}
            catch(IOException e) {System.out.println("Error reading from file: " + fileName + " - " + e.getMessage());openOutputFile(true);return;}
        }
        sum+=(tf-tOld)*vOld;
        sumSquares+=(tf-tOld)*vOld*vOld;
        // The divisor is tf-t0, so tf equal to t0 divides by zero.
        mean=sum/(tf-t0);//Compute mean
        meanSquares=sumSquares/(tf-t0); //Compute mean of the square values
        variance=meanSquares-mean*mean; //Compute variance
        stdDev=Math.sqrt(variance); //Compute standard deviation
        try
        {
            dataIn.close();//Close file for input
            dataIn=null;
        }
        catch(IOException e) {System.out.println("Error closing file: " + fileName + " - " + e.getMessage());return;}
        // Append mode, so later put calls extend the pairs just summarised instead of erasing
        // them.
        openOutputFile(true); //Open file for output
    }

    /**
     * Unweighted statistics where every value counts once. Values 2 and 6 give mean 4, meanSquares
     * 20 and variance 4, since the divisor is n, not n-1.
     */
    public void computePhiDSOVs()
    //--------------------
    {
        double t, v;

        if(openInputFile()==false) return;
        number=0;//Set number to 0
        sumSquares=0; //Set the sum of squares to 0
        sum=0; //Set the sum of values to 0
        try
        {
            t=dataIn.readDouble();
            v=dataIn.readDouble();
            max=min=v; //First value is the maximum/minimum
            maxTime=minTime=t; //Its time is the time of the maximum/minimum
            sum=v; //First value counts in the sums
            sumSquares=v*v;
            number=1;
        }
        catch(IOException e) {System.out.println("Error reading from file: " + fileName + " - " + e.getMessage());openOutputFile(true);return;}
        while(true)
        {
            try
            {
                t=dataIn.readDouble();
                v=dataIn.readDouble();
                number++;
                sum+=v;
                sumSquares+=v*v; //Compute sum squares of the values
                if(max<v) //Compute maximum
                {
                    max=v;
                    maxTime=t;
                }
                if(min>v) //Compute minimum
                {
                    min=v;
                    minTime=t;
                }
            }
            catch(EOFException e) {break;}
            catch(IOException e) {System.out.println("Error reading from file: " + fileName + " - " + e.getMessage());openOutputFile(true);return;}
        }
        mean=sum/number;//Compute mean
        meanSquares=sumSquares/number; //Compute mean of the square values
        variance=meanSquares-mean*mean; //Compute variance
        stdDev=Math.sqrt(variance); //Compute standard deviation
        try
        {
            dataIn.close();//Close file for input
            dataIn=null;
        }
        catch(IOException e) {System.out.println("Error closing file: " + fileName + " - " + e.getMessage());return;}
        openOutputFile(true); //Open file for output
    }

    /**
     * The output stream is closed but not set to null, so put reports write errors until
     * openOutputFile is called.
     */
    public boolean openInputFile()
    //---------------------
    {
        try
        {
            if(dataOut!=null) dataOut.close();//Close output file if open
            dataIn=new DataInputStream(new FileInputStream(fileName));//Open input stream
        }
        catch(IOException e) {System.out.println("Error opening file for input: " + fileName + " - " + e.getMessage());return false;}
        return true;
    }

    public void openOutputFile(boolean append)
    //---------------------------------
    {
        try
        {
            if(dataIn!=null)//If file open close file opened for input
            {
                dataIn.close();
                dataIn=null;
            }
            dataOut=new DataOutputStream(new FileOutputStream(fileName,append));//Open file for output
        }
        catch(FileNotFoundException e) {System.out.println("Error opening file for output: " + fileName + " - " + e.getMessage());}
        catch(IOException e) {System.out.println("Cannot close file open for input: " + fileName + " - " + e.getMessage());};
    }

    /**
     * Truncates the file and resets the count. Needs dataOut to be open.
     */
    public void clearSet()
    //-------------
    {
        number=0; // Empty set
        try
        {
            dataOut.close(); // Close file
            dataOut=new DataOutputStream(new FileOutputStream(fileName,false)); // Reopen file
        }
        catch(IOException e) {System.out.println("Error closing and opening file: " + fileName + " - " + e.getMessage());}
    }

    /**
     * Reading restarts from the first pair.
     */
    public boolean rewindSet()
    //-----------------
    {
        if(dataIn!=null) // File open for input
            try
            {
                dataIn.close(); // Close file
                dataIn=null;
            }
            catch(IOException e) {System.out.println("Error closing file opened for input: " + fileName + " - " + e.getMessage());};
        return openInputFile(); // Reopen file
    }
}
