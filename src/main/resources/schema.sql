CREATE TABLE IF NOT EXISTS fintech_config (id BIGSERIAL PRIMARY KEY, name VARCHAR(255) NOT NULL, value TEXT);
CREATE TABLE IF NOT EXISTS events (id BIGSERIAL PRIMARY KEY, api_name VARCHAR(255), request_id VARCHAR(255),
	work_item_id VARCHAR(255), provider VARCHAR(255), tenant_id VARCHAR(255), transaction_status VARCHAR(50),
	response_code INT, mode VARCHAR(50), error_message TEXT);
CREATE TABLE IF NOT EXISTS req_res_log (id BIGSERIAL PRIMARY KEY, event_id BIGINT REFERENCES events (id),
	request TEXT, response TEXT);
