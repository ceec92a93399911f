import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.junit.Test;

public class CreateRowsTest {
    private static long count(String where) throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost:5432/testdb", "test1", "1");
             ResultSet result = connection.createStatement().executeQuery("SELECT count(*) FROM test WHERE " + where)) {
            result.next();
            return result.getLong(1);
        }
    }

    @Test
    public void addsRowsOfTodayWithinTheDrawnRanges() throws Exception {
        CreateRows.main(new String[]{"0"});
        long before = count("time_id_date = CURRENT_DATE");
        CreateRows.main(new String[]{"3"});
        assertEquals(before + 3, count("time_id_date = CURRENT_DATE"));
        assertEquals(0, count("transponder_id NOT BETWEEN 1000 AND 1999"
                + " OR user_id NOT BETWEEN 0 AND 999 OR length NOT BETWEEN 0 AND 29"));
    }
}
