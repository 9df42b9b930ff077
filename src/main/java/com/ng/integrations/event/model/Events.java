/*
 * Defines the JPA entity that records one provider call: who asked for it, for which tenant and
 * work item, and how it ended.
 */
package com.ng.integrations.event.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * A row for each provider call and its outcome.
 */
@Entity
@Getter
@Setter
public class Events {

	/**
	 * The database assigns this on insert, so it stays null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String apiName;
	private String requestId;
	private String workItemId;
	private String provider;
	private String tenantId;
	private String transactionStatus;
	private Integer responseCode;
	private String mode;
	private String errorMessage;
}
