package orders;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

/**
 * Each method opens its own connection, runs one query against the titles table, and closes it
 * before returning.
 */
public class Order{

    // JDBC driver name and database URL 
	private static final String JDBC_DRIVER_CLASS_NAME = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
	private static final String CONNECTION_STRING = "jdbc:microsoft:sqlserver://dbserver.example:1433;DatabaseName=Pubs;" +
							  "User=sa;Password=<password>";
 
     public Order(){
		
	}

	//Get the book name based on the book ID. For the order form.
	public String getBookByID(String strBookID)
	{ 
		ResultSet rs = null;
		Connection con = null;
		String strSQL = null;
		// Returned unchanged when no row matches or the driver or query fails, so callers get an
		// empty name rather than null.
		String strBookName = new String();
		
		try{
            // Register the JDBC driver for MS SQL Server. 
            Class.forName(JDBC_DRIVER_CLASS_NAME);
		
            // Create the connection using the static CONNECTION_STRING.
            try {
                con = DriverManager.getConnection(CONNECTION_STRING);
                // Create and execute an SQL statement that returns title of a book.
                strSQL = "SELECT title FROM titles WHERE title_id=?";
                PreparedStatement stmt = con.prepareStatement(strSQL);
                stmt.setString(1, strBookID);
                rs = stmt.executeQuery();
                
                // Only the first matching row is read.
                if (rs.next()){
                    strBookName = rs.getString("title");
                }
                
                // Close ResultSet, Statement, and Connection objects.
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (con != null) con.close();
                
            }
            catch (SQLException ex) {
                System.out.println(
                    "SqlException in Order.getBookByID(): " + ex.getMessage());
                ex.printStackTrace(System.out);
            }
            finally {
                // Closing the connection also closes its statement and result set after a failure.
                try { if (con != null) con.close(); } catch (SQLException ex) { ex.printStackTrace(System.out); }
            }
        }
        catch (ClassNotFoundException e) {
            System.out.println(
                "ClassNotFound in Order.getBookByID(): " + e.getMessage());
        }
		
		return strBookName;
	}
	
	//Populate the list of books in the form's dropdown.
	public Hashtable getBooks(){
		String strSQL = null;
		ResultSet rs = null;
		Connection con = null;
		// Maps title_id to title. After a failure, whatever rows were already read are still
		// returned, possibly none.
		Hashtable htBooks = new Hashtable();
		
		try{
            // Register the JDBC driver for MS SQL Server. 
            Class.forName(JDBC_DRIVER_CLASS_NAME);
            try{
                con = DriverManager.getConnection(CONNECTION_STRING);
                // Create and execute an SQL statement that returns all book types in the titles table.
                Statement stmt = con.createStatement();
                strSQL = "SELECT title_id, title FROM titles";
                rs = stmt.executeQuery(strSQL);
                
                while (rs.next()){
                    // Hashtable rejects null keys and values, so a null title_id or title throws
                    // NullPointerException out of this method. A repeated title_id keeps the last
                    // title read.
                    htBooks.put(rs.getString("title_id"), rs.getString("title"));
                }
                
                // Close ResultSet, Statement, and Connection objects.
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (con != null) con.close();
            }
            catch (SQLException ex){
                System.out.println("SqlException in Order.getBooks(): " + ex.getMessage());
                ex.printStackTrace(System.out);
            }
            finally {
                try { if (con != null) con.close(); } catch (SQLException ex) { ex.printStackTrace(System.out); }
            }
        }
        catch (ClassNotFoundException e) {
            System.out.println(
                "ClassNotFound in Order.getBooks(): " + e.getMessage());
        }
		return htBooks;
	}
	
	//Get the price of a book based on the book ID.
	public double getBookPrice(String strBookID)
	{ 
		String strSQL = null;
		ResultSet rs = null;
		Connection con = null;
		// Stays 0 when no row matches; a failed query throws instead. getDouble also reads an SQL
		// NULL price as 0, so 0 cannot tell these two cases apart.
		double dblPrice = 0;
		
		try{
            // Register the JDBC driver for MS SQL Server. 
            Class.forName(JDBC_DRIVER_CLASS_NAME);
            try {
                con = DriverManager.getConnection(CONNECTION_STRING);
                // Create and execute an SQL statement that returns the price of a book.
                strSQL = "SELECT price FROM titles WHERE title_id=?";
                PreparedStatement stmt = con.prepareStatement(strSQL);
                stmt.setString(1, strBookID);
                rs = stmt.executeQuery();
                
                // If several rows match, the price of the last one read is kept.
                while (rs.next()){
                    dblPrice = rs.getDouble("price");
                }	

                // Close ResultSet, Statement, and Connection objects.
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (con != null) con.close();
            }
            catch (SQLException ex){
                System.out.println("SqlException in Order.getBookPrice(): " + ex.getMessage());
                ex.printStackTrace(System.out);
                throw new RuntimeException(ex);
            }
            finally {
                try { if (con != null) con.close(); } catch (SQLException ex) { ex.printStackTrace(System.out); }
            }
        }
        catch (ClassNotFoundException e) {
            System.out.println(
                "ClassNotFound in Order.getBookPrice(): " + e.getMessage());
        }
		return dblPrice;
	}
}
