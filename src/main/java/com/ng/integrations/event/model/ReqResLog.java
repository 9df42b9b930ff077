/*
 * Defines the JPA entity holding the request and response text of one call.
 */
package com.ng.integrations.event.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Setter;

/**
 * The request and response text of an event.
 */
@Entity
@Setter
public class ReqResLog {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * A plain copy of the Events id, not a mapped relation.
	 */
	private Long eventId;
	private String request;
	private String response;
}
