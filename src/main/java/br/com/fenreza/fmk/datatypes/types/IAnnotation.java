/*
 * Exposes a dated text note through two getters: when it was made and its text.
 */
package br.com.fenreza.fmk.datatypes.types;

import java.util.Date;

public interface IAnnotation{
    public Date getDate();
    
    public String getAnnotation();
    
}
