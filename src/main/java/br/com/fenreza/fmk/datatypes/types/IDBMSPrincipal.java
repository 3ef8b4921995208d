/*
 * Extends Principal with a numeric user id and makes it Serializable, redeclaring getName, equals,
 * hashCode and toString.
 */
package br.com.fenreza.fmk.datatypes.types;

import java.io.Serializable;
import java.security.Principal;

public interface IDBMSPrincipal extends Principal, Serializable{

    @Override
    public boolean equals(Object o);
    @Override
    public String  getName();
    public int     getUserId();
    @Override
    public int     hashCode();
    @Override
    public String  toString();

}
