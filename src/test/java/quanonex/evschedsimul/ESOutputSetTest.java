/*
 * Tests ESOutputSet, which records time and value pairs in a file and computes statistics from
 * them. Time-weighted statistics over an interval and plain sample statistics are both checked
 * with worked numbers. Other tests cover reading the pairs back and clearing the set. They also
 * check that output stays open after a statistics call, and that a file that can't be opened
 * leaves the fields unchanged.
 */
package quanonex.evschedsimul;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.PrintStream;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ESOutputSetTest
{
    @TempDir
    Path dir;

    /**
     * Reads the arguments as alternating time and value; set(0, 2, 4, 6) records value 2 at time 0
     * and value 6 at time 4.
     */
    ESOutputSet set(double... pairs)
    {
        ESOutputSet s=new ESOutputSet(dir.resolve("set.dat").toString());
        for(int i=0;i<pairs.length;i+=2) s.put(pairs[i], pairs[i+1]);
        return s;
    }

    @Test
    void recordsAndReadsPairs() throws Exception
    {
        ESOutputSet s=set(0, 2, 4, 6);
        double[] v=new double[2];
        // rewindSet returns true once reading can start; each get fills v with the next pair, and
        // EOFException follows the last one.
        assertTrue(s.rewindSet());
        s.get(v);
        assertArrayEquals(new double[] {0, 2}, v);
        s.get(v);
        assertArrayEquals(new double[] {4, 6}, v);
        assertThrows(EOFException.class, () -> s.get(v));

        // clearSet empties the file and resets the count, so the first read after rewinding
        // already hits the end.
        s.clearSet();
        assertEquals(0, s.number);
        s.rewindSet();
        assertThrows(EOFException.class, () -> s.get(v));

        // The set stays open for writing across statistics calls, so the second computation sees
        // both values: mean (2+10)/2 = 6.
        s.openOutputFile(false);
        s.put(0, 2);
        s.computePhiDSOVs();
        s.put(5, 10); // Appended after the statistics call
        s.computePhiDSOVs();
        assertEquals(2, s.number);
        assertEquals(6, s.mean);
    }

    @Test
    void timeWeightedStatistics()
    {
        ESOutputSet s=set(0, 2, 4, 6);
        // Value 2 holds from 0 to 4 and value 6 from 4 to 10, so the mean is (2·4+6·6)/10 = 4.4,
        // the mean square is (4·4+36·6)/10 = 23.2 and the variance is 23.2−4.4² = 3.84.
        s.computeTrjDSOVs(0, 10);
        assertEquals(4.4, s.mean, 1e-12);
        assertEquals(23.2, s.meanSquares, 1e-12);
        assertEquals(3.84, s.variance, 1e-12);
        assertEquals(Math.sqrt(3.84), s.stdDev, 1e-12);
        assertEquals(6, s.max);
        assertEquals(4, s.maxTime);
        assertEquals(2, s.min);
    }

    @Test
    void sampleStatistics()
    {
        ESOutputSet s=set(0, 2, 4, 6);
        // Times are ignored here: values 2 and 6 give mean 4, mean square 20 and variance 20−16 =
        // 4, divided by n.
        s.computePhiDSOVs();
        assertEquals(2, s.number);
        assertEquals(4, s.mean);
        assertEquals(20, s.meanSquares);
        assertEquals(4, s.variance);
        assertEquals(2, s.stdDev);
        assertEquals(6, s.max);
        assertEquals(4, s.maxTime);
    }

    @Test
    void firstPairHoldingTheMaximumOrMinimumGivesItsTime()
    {
        // The maximum 9 is in the first pair, so maxTime 1 must come from that pair; the minimum 3
        // is at time 2.
        ESOutputSet s=set(1, 9, 2, 3, 5, 4);
        s.computeTrjDSOVs(0, 10);
        assertEquals(9, s.max);
        assertEquals(1, s.maxTime);
        assertEquals(2, s.minTime);

        s.clearSet();
        s.put(3, 1);
        s.put(4, 7);
        s.computePhiDSOVs(); // The earlier minTime must not stay
        assertEquals(1, s.min);
        assertEquals(3, s.minTime);
    }

    @Test
    void unopenableFileLeavesTheStatisticsAsTheyWere()
    {
        // Captures System.out to check the error text; the finally block restores it even if an
        // assertion fails.
        PrintStream out=System.out;
        ByteArrayOutputStream printed=new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try
        {
            // The parent directory does not exist, so both computations print an error and leave
            // mean 7 and number 0 as they were.
            ESOutputSet s=new ESOutputSet(dir.resolve("missing/set.dat").toString());
            s.mean=7;
            s.computeTrjDSOVs(0, 10);
            s.computePhiDSOVs();
            assertEquals(7, s.mean);
            assertEquals(0, s.number);
        }
        finally {System.setOut(out);}
        assertTrue(printed.toString().contains("Error opening file for input"));
    }

    @Test
    void statisticsOfAnEmptySetLeaveItOpenForOutput()
    {
        // Statistics of an empty set must not close it for output, so later puts are still
        // counted, whether computation follows put or clearSet.
        ESOutputSet s=set();
        s.computeTrjDSOVs(0, 10);
        s.put(1, 3);
        s.computePhiDSOVs();
        assertEquals(1, s.number);
        assertEquals(3, s.mean);

        s.clearSet();
        s.computePhiDSOVs();
        s.put(2, 5);
        s.computeTrjDSOVs(0, 10);
        assertEquals(5, s.max);
        assertEquals(2, s.maxTime);
    }
}
