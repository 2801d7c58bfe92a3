-- Example database for the report builder: run by H2 each time the pool opens a connection.
DROP TABLE IF EXISTS SALES;
CREATE TABLE SALES(REGION VARCHAR(20), AMOUNT DOUBLE);
INSERT INTO SALES VALUES ('North', 120.5), ('South', 310.0), ('East', 75.25);
DROP TABLE IF EXISTS STAFF;
CREATE TABLE STAFF(NAME VARCHAR(20), REGION VARCHAR(20));
INSERT INTO STAFF VALUES ('Alice Martin', 'North'), ('Bruno Costa', 'South');
