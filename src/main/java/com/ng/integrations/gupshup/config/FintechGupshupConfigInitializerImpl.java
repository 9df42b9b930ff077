/*
 * Builds the Gupshup configuration beans at startup by loading each repository row whose name
 * starts with "gupshup" into a name-to-value map. A RestTemplateFactory is built from the same
 * map. The client injects both beans by these bean names.
 */
package com.ng.integrations.gupshup.config;

import static com.ng.integrations.gupshup.constants.GupshupConstants.GUPSHUP_CONFIG_BASE_NAME;

import com.ng.integrations.commons.rest.RestTemplateFactory;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.event.model.FintechConfig;
import com.ng.integrations.event.repo.FintechConfigurationRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FintechGupshupConfigInitializerImpl {

	private static final Logger log = LoggerFactory.getLogger(FintechGupshupConfigInitializerImpl.class);

	@Autowired
	private FintechConfigurationRepository repository;

	@Autowired
	private RestTemplateBuilder builder;

	/**
	 * When rows share a name, later rows overwrite earlier ones, so the last in query order wins.
	 * An empty result gives an empty map.
	 */
	@Bean(name = "FintechGupshupConfigurationProperties")
	public FintechConfigurationProperties setFintechGupshupConfigurationProperties() {

		FintechConfigurationProperties configProperties = new FintechConfigurationProperties();
		List<FintechConfig> list = repository.findByNameStartsWith(GUPSHUP_CONFIG_BASE_NAME);
		log.debug("data returned from the select query for gupshup is " + list.size());

		Map<String, String> map = new HashMap<>();

		for (FintechConfig item : list) {
			map.put(item.getName(), item.getValue());
		}
		configProperties.setMap(map);
		return configProperties;
	}
	
	@Bean(name = "RestTemplateFactoryGupshup")
	public RestTemplateFactory getRestTemplateFactory() {
		// Because this is a @Configuration class, Spring's proxy routes this call to the existing
		// properties bean instead of querying and building a second map.
		return new RestTemplateFactory(builder,setFintechGupshupConfigurationProperties());
	}
}
