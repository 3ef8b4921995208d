/*
 * Pairs a type id with a count that starts at zero and is set from outside; equality depends only
 * on the id.
 */
package msa.aligner.iterative.ga.logger;

public class Distribution {

  private int number;
  private String id;

  public Distribution(String id) {
    this.id = id;
    number = 0;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public boolean equals(Object obj) {
    boolean returnValue = false;
    // Null and objects of other classes fail the instanceof test and compare unequal; a null id
    // matches only another null id.
    if (obj instanceof Distribution) {
        if(getId() != null)
          returnValue = getId().equals(((Distribution)obj).getId());
        else
          returnValue = ((Distribution) obj).getId() == null;
    }
    return returnValue;
  }

  public String getId() {
    return id;
  }

}
