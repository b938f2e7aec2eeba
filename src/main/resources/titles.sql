CREATE TABLE titles (
    title_id VARCHAR(6),
    title VARCHAR(80),
    price DECIMAL(10, 2)
);
