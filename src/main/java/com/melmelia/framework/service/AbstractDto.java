/*
 * Base for Jackson-mapped DTOs: null fields are omitted on output and unknown JSON properties
 * ignored on input.
 */
package com.melmelia.framework.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractDto implements IDto {

}
