/*
 * Lets Spring register the beans of this package by scanning from this configuration class.
 */
package vip.isass.core.database.querydsl;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class DatabaseQuerydslAutoConfiguration {}
