/*
 * Handles a GET order by looking up the title and price for bookID and multiplying the price by
 * the quantity. It stores the four results as strings in the session and redirects to the results
 * page. A bad quantity gets a 400 response and other failures a 500.
 */
package orders;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PlaceOrderServlet extends HttpServlet {

    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
       
        try{
			Order order = new Order();
	        response.setContentType("text/html");
  	        response.getWriter();
  	        
  	        //Get the book name.
  	      	String strBookName;
	        String strBook = request.getParameter("bookID");
	        // An unknown ID returns an empty name rather than throwing, so the order still goes
	        // on.
	        strBookName = order.getBookByID(strBook);	
	        // NumberFormatException extends IllegalArgumentException, so a missing or non-numeric
	        // quantity reaches the 400 handler.
	        int intQuantity = Integer.parseInt(request.getParameter("quantity"));
	        if (intQuantity < 0) {
	            throw new IllegalArgumentException("Quantity must not be negative: " + intQuantity);
	        }
	        double dblPrice = order.getBookPrice(strBook);
	        // For example, a price of 20.0 and quantity 3 give 60.0, while an unmatched ID's price
	        // of 0 gives 0.0.
	        double dblTotal = dblPrice * intQuantity;
	        
	        request.getSession().setAttribute("BookName", strBookName);
	        request.getSession().setAttribute("Quantity", Integer.toString(intQuantity));
	        request.getSession().setAttribute("Price", Double.toString(dblPrice));
	        request.getSession().setAttribute("Total", Double.toString(dblTotal));
	        response.sendRedirect("/OrderApplication/Results.jsp");
               
        }
        catch (IllegalArgumentException e) {
            // A missing, non-numeric or negative quantity.
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
        }
        catch (Exception e) {
            // Any other failure, such as a failed price query, is logged and sent as a server error.
            System.out.println(e);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }

    } // doGet

} // end of class
