/*
 * Fills a dropdown by writing one HTML option per book from Order.getBooks(), with the ID as the
 * value and the title as the text. The tag's body is always skipped.
 */
package orders;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class BookListTag extends TagSupport{
	
	public int doStartTag(){
		try{
			Order o = new Order();
			JspWriter out = pageContext.getOut();
			Hashtable htBooks = o.getBooks();
			String strKey = new String();
			Enumeration key = htBooks.keys();
			// Hashtable key order is unspecified, so the options come out in no fixed order. An
			// empty table writes nothing.
			while (key.hasMoreElements()){
				strKey = key.nextElement().toString();
				out.println("<option value='" + strKey + "'>" + htBooks.get(strKey) + "</option>");
			}
			return TagSupport.SKIP_BODY;
		} catch (Exception e){
			System.out.println(e);
		}
		return TagSupport.SKIP_BODY;
	}
}
