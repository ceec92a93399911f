/*
 * Creates the table test in a local PostgreSQL database if it is absent, then inserts as many rows
 * as the first argument gives. Each row carries the current date and time and random user,
 * transponder and length values. One Statement runs the table creation and every insert.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Date;
import java.util.Random;

public class CreateRows {
    public static void main(String[] args) throws InterruptedException {

        Connection dbConnection = null;
        try {
            // A missing or non-numeric argument throws an exception that is not caught here; zero
            // or a negative count creates the table and inserts nothing.
            long quantity = Long.parseLong(args[0]);
            Class.forName("org.postgresql.Driver");
            dbConnection = DriverManager.getConnection("jdbc:postgresql://localhost:5432/testdb", "test1", "1");

            // Создаем таблицу test
            String createTable = "CREATE TABLE IF NOT EXISTS test (\n" +
                    "  time_id_date date,\n" +
                    "  time_id_hour time,\n" +
                    "  transponder_id integer,\n" +
                    "  user_id integer,\n" +
                    "  length integer\n" +
                    ")";
            Statement statement = dbConnection.createStatement();
            statement.execute(createTable);

            for (long i = 0; i < quantity; i++) {
                // This is true at i = 0, so the pause also comes before the first row; for 25 rows
                // it pauses at 0, 10 and 20, nine seconds in all.
                if (i % 10 == 0){
                    Thread.sleep(3000);// засыпаем на 3 секунды каждые 10 шагов цикла
                }
                Date date = new Date();
                // Random generator with its own seed for each row
                Random random = new Random();
                // The date and the time come from the same instant, so they agree within a row.
                java.sql.Date time_id_date = new java.sql.Date(date.getTime());
                String time_id_hour = new Time(date.getTime()).toString();

                // This gives user 0–999, transponder 1000–1999 and length 0–29.
                int user_id = random.nextInt(1000);
                int transponder_id = random.nextInt(1000) + 1000;
                int length = random.nextInt(30);

                String addRow = "INSERT INTO public.test(" +
                        " time_id_date, time_id_hour, transponder_id, user_id, length)" +
                        " VALUES ('" + time_id_date + "', '" + time_id_hour + "', " +
                        transponder_id + ", " + user_id + ", " + length + ");";

                statement.executeUpdate(addRow);
            }
            dbConnection.close();

        } catch (SQLException e) {
            // Errors are only printed, and main then returns normally.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
