/*
 * Spring Data repository for name and value config rows.
 */
package com.ng.integrations.event.repo;

import com.ng.integrations.event.model.FintechConfig;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface FintechConfigurationRepository extends JpaRepository<FintechConfig, Long> {

	/**
	 * Derived query that returns the rows whose name begins with the given prefix.
	 */
	List<FintechConfig> findByNameStartsWith(String name);
}
