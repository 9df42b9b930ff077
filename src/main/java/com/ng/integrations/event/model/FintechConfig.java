package com.ng.integrations.event.model;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;

/**
 * A config row: a name and its value.
 */
@Entity
@Getter
public class FintechConfig {

	@Id
	private Long id;
	private String name;
	private String value;
}
