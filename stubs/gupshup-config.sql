-- The gupshup.* config rows that point the service at the stand-in gateway (GupshupGateway.java).
DELETE FROM fintech_config WHERE name LIKE 'gupshup%';
INSERT INTO fintech_config (name, value) VALUES ('gupshup.mock_flag', 'false'),
	('gupshup.base_url', 'http://localhost:8090'), ('gupshup.smsgupshup.url', '/sms'),
	('gupshup.userid', 'demo-user'), ('gupshup.password', 'demo-pass');
