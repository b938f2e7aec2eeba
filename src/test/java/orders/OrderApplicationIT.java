/*
 * Checks the order application end to end: before each test the titles table is rebuilt with two
 * known books, then each test either calls Order directly or requests pages from the running
 * server through open and read. Expected page text reuses the title constants from the inserts, so
 * data and assertions stay in step.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Hashtable;
import java.util.Scanner;

import org.h2.tools.RunScript;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs against the web application that jetty:start serves on port 8080, and against the H2
 * database at orders.db.url that both share, filled with two books before each test.
 */
public class OrderApplicationIT {

	private static final String APP = "http://localhost:8080/OrderApplication/";
	private static final String BUSY = "The Busy Executive's Database Guide";
	private static final String STRAIGHT = "Straight Talk About Computers";

	@BeforeClass
	public static void keepSession() {
		// Without a default cookie handler, HttpURLConnection keeps no cookies, so the session
		// would not carry between requests.
		CookieHandler.setDefault(new CookieManager());
	}

	@Before
	public void addTwoBooks() throws Exception {
		try (Connection con = DriverManager.getConnection(System.getProperty("orders.db.url"))) {
			// Dropping first lets the script recreate the table empty, so rows from an earlier
			// test cannot skew the counts below.
			con.createStatement().execute("DROP TABLE IF EXISTS titles");
			RunScript.execute(con, new InputStreamReader(getClass().getResourceAsStream("/titles.sql")));
			// Values bind by position, so they must follow the column order that titles.sql
			// defines.
			PreparedStatement insert = con.prepareStatement("INSERT INTO titles VALUES (?, ?, ?)");
			insert.setString(1, "BU1032");
			insert.setString(2, BUSY);
			insert.setDouble(3, 19.99);
			insert.executeUpdate();
			insert.setString(1, "BU7832");
			insert.setString(2, STRAIGHT);
			insert.setDouble(3, 20);
			insert.executeUpdate();
		}
	}

	@Test
	public void orderReadsTheTitlesTable() {
		Order order = new Order();
		Hashtable<String, String> books = new Hashtable<>();
		books.put("BU1032", BUSY);
		books.put("BU7832", STRAIGHT);
		assertEquals(books, order.getBooks());
		assertEquals(STRAIGHT, order.getBookByID("BU7832"));
		assertEquals(20, order.getBookPrice("BU7832"), 0);
		assertEquals("", order.getBookByID("XX0000"));
		assertEquals(0, order.getBookPrice("XX0000"), 0);
	}

	@Test
	public void orderFormListsEachBook() throws Exception {
		String page = read(open(""));
		assertTrue(page.contains("<option value='BU1032'>" + BUSY + "</option>"));
		assertTrue(page.contains("<option value='BU7832'>" + STRAIGHT + "</option>"));
		// Splitting on the tag gives one more piece than there are tags: two options give three
		// pieces.
		assertEquals(2, page.split("<option").length - 1);
	}

	@Test
	public void placedOrderShowsOnResultsPage() throws Exception {
		HttpURLConnection results = open("PlaceOrder?bookID=BU1032&quantity=3");
		String page = read(results);
		// getURL gives the address after redirects are followed, so this confirms PlaceOrder
		// redirected to Results.jsp.
		assertEquals(APP + "Results.jsp", results.getURL().toString());
		assertTrue(page, page.contains("Book: " + BUSY));
		assertTrue(page, page.contains("Quantity: 3"));
		assertTrue(page, page.contains("Price: 19.99"));
		// Total is quantity times price: 3 × 19.99 = 59.97.
		assertTrue(page, page.contains("Total: 59.97"));
	}

	@Test
	public void badQuantityGetsNoRedirect() throws Exception {
		for (String quantity : new String[] {"-1", "abc"}) {
			HttpURLConnection con = open("PlaceOrder?bookID=BU1032&quantity=" + quantity);
			// Set before getResponseCode sends the request, so a redirect is reported rather than
			// followed.
			con.setInstanceFollowRedirects(false);
			assertEquals(400, con.getResponseCode());
			assertNull(con.getHeaderField("Location"));
		}
	}

	private static HttpURLConnection open(String path) throws Exception {
		return (HttpURLConnection) new URL(APP + path).openConnection();
	}

	private static String read(HttpURLConnection con) throws Exception {
		try (Scanner in = new Scanner(con.getInputStream(), "UTF-8")) {
			// The \A delimiter matches only at input start, so next() returns the whole body; an
			// empty body yields "".
			return in.useDelimiter("\\A").hasNext() ? in.next() : "";
		}
	}
}
