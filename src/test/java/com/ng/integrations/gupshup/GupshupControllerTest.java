/*
 * Drives POST /smsGupshup end to end with MockMvc and checks both the JSON answer and the rows
 * written to events and req_res_log. A test may rewrite the shared config map; keepRows copies it
 * first, and putRowsBack restores it and stops any local gateway. Live-mode tests start a JDK
 * HttpServer on a free port and point the base URL at it, so the client's form post lands in form.
 * lastEvent and lastLog read the newest rows back.
 */
package com.ng.integrations.gupshup;

import static com.ng.integrations.gupshup.constants.GupshupConstants.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.gupshup.mock.MockGupshupResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * POST /smsGupshup through the real controller, service, client and database, started on the rows of
 * stubs/gupshup-config.sql. A test changes the config map for its own call; the rows are put back after it.
 */
@SpringBootTest(properties = "spring.sql.init.data-locations=file:stubs/gupshup-config.sql")
@AutoConfigureMockMvc
class GupshupControllerTest {

	@Autowired
	private MockMvc mvc;

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * The tests switch between mock and live mode by editing this bean's map.
	 */
	@Qualifier("FintechGupshupConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties properties;

	private Map<String, String> rows;
	private HttpServer gateway;
	private String form;

	@BeforeEach
	void keepRows() {
		// A copy, so edits to the live map during the test leave the snapshot intact.
		rows = new HashMap<>(properties.getMap());
	}

	@AfterEach
	void putRowsBack() {
		// The map is cleared first so that keys a test added are dropped; putAll alone would keep
		// them.
		properties.getMap().clear();
		properties.getMap().putAll(rows);
		// Only live-mode tests start a gateway; stop(0) frees its port at once.
		if (gateway != null) {
			gateway.stop(0);
		}
	}

	@Test
	void startReadsEveryGupshupRow() {
		assertEquals(Map.of(GUPSHUP_MOCK_FLAG, "false", GUPSHUP_BASE_URL, "http://localhost:8090",
				GUPSHUP_SMS_GUPSHUP_API_URL, "/sms", GUPSHUP_USER_ID_VALUE, "demo-user", GUPSHUP_PASSWORD_VALUE,
				"demo-pass"), properties.getMap());
	}

	@Test
	void mockModeAnswersTheMockFileAndRecordsTheCall() throws Exception {
		// This switches the running application to mock mode; putRowsBack restores false.
		properties.getMap().put(GUPSHUP_MOCK_FLAG, "true");
		String mock = new MockGupshupResponse().getMockResponse(SMS_GUPSHUP);
		send().andExpect(status().isOk())
				.andExpect(content().json("{\"body\":" + mock + ",\"responseCode\":200,\"url\":null}", true));
		// On success error_message is null, so the joined string ends at mode.
		assertEquals("SmsGupshup|Gupshup|wi-1|t-1|completed|200|sync", lastEvent());
		assertEquals(mock, new ObjectMapper().readTree(lastLog()).get("body").asText());
	}

	@Test
	void liveModeFormPostsToTheGateway() throws Exception {
		String url = startGateway(200, "{\"status\":\"success\",\"id\":\"42\"}");
		send().andExpect(status().isOk()).andExpect(content().json(
				"{\"body\":{\"status\":\"success\",\"id\":\"42\"},\"responseCode\":200,\"url\":\"" + url + "\"}", true));
		// The DTO keys arrive renamed, for example phone_number becomes send_to and message
		// becomes msg, and the space in Hi there is form-encoded as +.
		assertEquals("method=SendMessage&format=json&userid=demo-user&password=demo-pass&send_to=919812345678"
				+ "&v=1.1&auth_scheme=plain&msg_type=TEXT&msg=Hi+there", form);
		assertEquals("SmsGupshup|Gupshup|wi-1|t-1|completed|200|sync", lastEvent());
	}

	@Nested
	class Errors {

		@Test
		void gatewayRefusalPassesItsStatusAndIsRecorded() throws Exception {
			startGateway(401, "{\"status\":\"error\"}");
			send().andExpect(status().isUnauthorized());
			// The error message is the gateway body alone, because the remote exception's
			// getMessage leaves out the status.
			assertEquals("SmsGupshup|Gupshup|wi-1|t-1|failed|401|sync|{\"status\":\"error\"}", lastEvent());
			assertEquals("{\"status\":\"error\"}", lastLog());
		}

		@Test
		void missingMockFlagAnswers400AndIsRecorded() throws Exception {
			properties.getMap().remove(GUPSHUP_MOCK_FLAG);
			send().andExpect(status().isBadRequest());
			// The second argument prints the actual row when the check fails.
			assertTrue(lastEvent().startsWith("SmsGupshup|Gupshup|wi-1|t-1|failed|400|sync|"), lastEvent());
			assertTrue(lastLog().contains("mockFlag"), lastLog());
		}
	}

	@Test
	void mockFilesAreOnTheClasspath() throws IOException {
		MockGupshupResponse mock = new MockGupshupResponse();
		// Each of the four mock files must parse as a JSON object, not as an array or a scalar.
		for (String json : List.of(mock.getMockResponse(SMS_GUPSHUP), mock.uploadBankStatementMock(),
				mock.getBSAReport(), mock.getMockReferenceId())) {
			assertTrue(new ObjectMapper().readTree(json).isObject(), json);
		}
	}

	private ResultActions send() throws Exception {
		// The request is the same each time and carries work item wi-1 and tenant t-1 in its
		// headers, so every event row starts with SmsGupshup|Gupshup|wi-1|t-1.
		return mvc.perform(post("/smsGupshup").contentType(MediaType.APPLICATION_JSON).header("workitemid", "wi-1")
				.header("tenantId", "t-1").content("{\"method\":\"SendMessage\",\"format\":\"json\",\"phone_number\":"
						+ "\"919812345678\",\"v\":\"1.1\",\"auth_scheme\":\"plain\",\"message_type\":\"TEXT\","
						+ "\"message\":\"Hi there\"}"));
	}

	/**
	 * A local gateway that keeps the form it receives and answers with the given status and body;
	 * the config map is pointed at it. Returns the URL that the client calls.
	 */
	private String startGateway(int status, String answer) throws IOException {
		// Port 0 lets the OS pick a free port, which is read back later through getAddress.
		gateway = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		gateway.createContext("/", exchange -> {
			form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// answer.length() counts characters, which matches the byte count only for ASCII
			// bodies like these.
			exchange.sendResponseHeaders(status, answer.length());
			exchange.getResponseBody().write(answer.getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		gateway.start();
		properties.getMap().put(GUPSHUP_BASE_URL, "http://localhost:" + gateway.getAddress().getPort());
		return properties.getMap().get(GUPSHUP_BASE_URL) + properties.getMap().get(GUPSHUP_SMS_GUPSHUP_API_URL);
	}

	private String lastEvent() {
		// This reads the newest events row by id with its fields joined by '|'; concat_ws skips
		// null fields instead of printing them.
		return jdbc.queryForObject("SELECT concat_ws('|', api_name, provider, work_item_id, tenant_id, "
				+ "transaction_status, response_code, mode, error_message) FROM events ORDER BY id DESC LIMIT 1",
				String.class);
	}

	private String lastLog() {
		return jdbc.queryForObject("SELECT response FROM req_res_log ORDER BY id DESC LIMIT 1", String.class);
	}
}
