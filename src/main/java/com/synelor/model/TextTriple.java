/*
 * Mutable holder of three public strings, all null until assigned.
 */
package com.synelor.model;

public final class TextTriple  {
	
	public TextTriple() {
		
	}
	
	public String first;
	
	public String second;
	
	public String third;
}
