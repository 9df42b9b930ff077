/*
 * Reads canned replies from classpath resources so the integration can run without calling the
 * provider. Text resources are read line by line and joined with no line separators, so a
 * multi-line JSON file comes back as one line. Binary .pdf and .zip resources are copied byte for
 * byte. getMockResponse catches read errors and returns an empty string, while the other readers
 * let exceptions reach the caller.
 */
package com.ng.integrations.gupshup.mock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MockGupshupResponse {

	private static final Logger log = LoggerFactory.getLogger(MockGupshupResponse.class);

	/**
	 * Looks up api_name + ".json", so "SmsGupshup" reads SmsGupshup.json. DATA_Perfios starts
	 * empty, so the read always runs.
	 */
	public String getMockResponse(String api_name) {
		String DATA_Perfios = "";
		log.debug("api name " + api_name);
		if (DATA_Perfios.equals("")) {
			// For a missing resource this stream is null, and wrapping it in InputStreamReader
			// throws NullPointerException. The catch then leaves the result empty.
			try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(api_name + ".json")) {
				StringBuilder sb = new StringBuilder();
				// No charset is given, so the reader decodes with the platform default.
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728)) {
					String line = null;

					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
				}
				DATA_Perfios = sb.toString();
			} 
            catch (Exception e) {
				e.printStackTrace();
			}
		}
		return DATA_Perfios;
	}
	
	/**
	 * The resource name is fixed. A missing resource surfaces here as NullPointerException and a
	 * read error as IOException.
	 */
	public String uploadBankStatementMock() throws IOException {
		String mock =null;
		try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("BSAUploadResponse.json")) {
			StringBuilder sb = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728)) {
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
			mock = sb.toString();
		}
		return mock;
	}
	
	public String getBSAReport() throws IOException {
		String mock =null;
		try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("BSA_Report_retail.json")) {
			StringBuilder sb = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728)) {
				String line = null;

				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
			mock = sb.toString();
		}
		return mock;
	}
	
	public String getMockReferenceId() throws IOException {
		String mock =null;
		try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("BSAReferenceId.json")) {
			StringBuilder sb = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728)) {
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
			mock = sb.toString();
		}
		return mock;
	}
	
	/**
	 * Reads the same api_name + ".json" resource as getMockResponse, but without a catch, so
	 * failures propagate to the caller.
	 */
	public String getMockPerfiosResponse(String api_name) throws IOException {
		String mock =null;
		try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(api_name+".json")) {
			StringBuilder sb = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728)) {
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
			mock = sb.toString();
		}
		return mock;
	}

	public byte[] getMockPDF(String api_name) throws IOException {
		log.debug("api_name  "+api_name);
		try (InputStream input = this.getClass().getClassLoader().getResourceAsStream(api_name + ".pdf");
				java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();) {
			byte[] buffer = new byte[65535];
			// Reads in chunks of up to 65535 bytes and writes only the len bytes each read
			// returns, stopping at -1. A missing resource leaves input null, so the first read
			// throws NullPointerException.
			for (int len = input.read(buffer); len != -1; len = input.read(buffer)) {
				os.write(buffer, 0, len);
			}
			return os.toByteArray();
		}
	}
	
	private static String readFileAsString(String file)throws Exception
	{
	    // Reads a filesystem path, not a classpath resource, and decodes it with the platform
	    // default charset.
	    return new String(Files.readAllBytes(Paths.get(file)));
	}
	
	/**
	 * Uses the same chunked copy as getMockPDF, for api_name + ".zip".
	 */
	public byte[] getMockZip(String api_name) throws IOException {
		log.debug("api_name  "+api_name);
		try (InputStream input = this.getClass().getClassLoader().getResourceAsStream(api_name + ".zip");
				java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();) {
			byte[] buffer = new byte[65535];
			for (int len = input.read(buffer); len != -1; len = input.read(buffer)) {
				os.write(buffer, 0, len);
			}
			return os.toByteArray();
		}
	}
}
