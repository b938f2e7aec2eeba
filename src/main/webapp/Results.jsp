<html>
<head><title>Order Results</title></head>
<body>
<h1>Your Order</h1>
<p>Book: ${sessionScope.BookName}</p>
<p>Quantity: ${sessionScope.Quantity}</p>
<p>Price: ${sessionScope.Price}</p>
<p>Total: ${sessionScope.Total}</p>
</body>
</html>
