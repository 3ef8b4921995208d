/*
 * A role with a name and numeric id, used in IUser's group-to-roles map.
 */
package br.com.fenreza.fmk.datatypes.types;

public interface IUserRole{

    public String    getName();
    public int       getId();
}
