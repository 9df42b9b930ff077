package com.ng.integrations.commons.utilities;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Config rows of one provider, by name.
 */
@Getter
@Setter
public class FintechConfigurationProperties {

	private Map<String, String> map;
}
