package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.IAnnotation;

import java.io.Serializable;
import java.util.Date;

/**
 * This class treats a annotation.
 * 
 * 
 */
public abstract class AnnotationAbst implements IAnnotation, Serializable {

	// The date wich the annotation was made.
	protected Date date;

	// The annotation.
	protected String annotation;

	/**
	 * Get the annotation date.
	 * 
	 * @return The annotation date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * Get the annotation.
	 * 
	 * @return The annotation
	 */
	public String getAnnotation() {
		return annotation;
	}

	/**
	 * Creates a new annotation with the specified values.
	 * 
	 * @param annotation
	 *            The annotation
	 * @param date
	 *            The date wich the annotation was made
	 */
	public AnnotationAbst(String annotation, Date date) {
		super();
		this.annotation = annotation;
		this.date = date;
	}

}
