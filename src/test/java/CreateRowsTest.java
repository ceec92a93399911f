/*
 * Checks against a local PostgreSQL table that a run of CreateRows with 10 adds exactly ten rows
 * dated today. It also checks that recent rows never share time, transponder, user and length with
 * another row, and that every row stays within fixed ranges.
 */
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.junit.Test;

public class CreateRowsTest {
    /**
     * Opens a new connection for each call. count(*) always yields one row, so the result of
     * next() needs no check.
     */
    private static long count(String where) throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost:5432/testdb", "test1", "1");
             ResultSet result = connection.createStatement().executeQuery("SELECT count(*) FROM test WHERE " + where)) {
            result.next();
            return result.getLong(1);
        }
    }

    @Test
    public void addsRowsOfTodayWithinTheDrawnRanges() throws Exception {
        // The zero run comes before the baseline, so anything it adds is not counted against the
        // ten.
        CreateRows.main(new String[]{"0"});
        long before = count("time_id_date = CURRENT_DATE");
        // The time of day as HH:MM:SS marks the lower bound for the duplicate check.
        String since = new java.sql.Time(System.currentTimeMillis()).toString();
        CreateRows.main(new String[]{"10"});
        assertEquals(before + 10, count("time_id_date = CURRENT_DATE"));
        assertEquals(0, count("time_id_date = CURRENT_DATE AND time_id_hour >= '" + since + "'"
                + " AND (time_id_hour, transponder_id, user_id, length) IN (SELECT time_id_hour, transponder_id,"
                + " user_id, length FROM test GROUP BY 1, 2, 3, 4 HAVING count(*) > 1)"));
        // This covers the whole table, not only today's rows.
        assertEquals(0, count("transponder_id NOT BETWEEN 1000 AND 1999"
                + " OR user_id NOT BETWEEN 0 AND 999 OR length NOT BETWEEN 0 AND 29"));
    }
}
