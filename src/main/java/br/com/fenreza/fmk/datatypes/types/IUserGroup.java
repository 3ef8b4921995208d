/*
 * A user group identified by a numeric id, a code string and a name.
 */
package br.com.fenreza.fmk.datatypes.types;

public interface IUserGroup{

    public String    getCode();
    public int       getId();
    public String    getName();

}
