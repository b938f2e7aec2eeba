<%@ taglib uri="/WEB-INF/orders.tld" prefix="orders" %>
<html>
<head><title>Order Form</title></head>
<body>
<h1>Order Form</h1>
<form method="get" action="PlaceOrder">
  Book: <select name="bookID"><orders:bookList/></select>
  Quantity: <input type="text" name="quantity">
  <input type="submit" value="Place Order">
</form>
</body>
</html>
