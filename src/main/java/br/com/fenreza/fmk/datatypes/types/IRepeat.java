package br.com.fenreza.fmk.datatypes.types;

/**
 * Read-only view of one repeat found in an analysed sequence; nothing here changes it. The
 * repetition count is a float, so partial copies such as 2.5 can be reported, and isPolymorphic
 * depends on both the period length and that count.
 */
public interface IRepeat {

  /** Return the repeat ID.
      @return The repeat ID.
   */
  public int getID();

  /** Return the repeat's period.
      @return The repeat's period.
   */
  public String getPeriod();

  /** Return the similarity between aligned repeats.
      @return The similarity between aligned repeats.
   */
  public float getSimilarity();

  /** Return the number of repetitions of the repeat.
      @return The number of repetitions of the repeat.
   */
  public float getNumberOfRepetitions();

  /** Return the initial position of the repeat in the original sequence.
      @return The initial position of the repeat in the original sequence.
   */
  public int getInitialPosition();

  /** Return the final position of the repeat in the original sequence.
      @return The final position of the repeat in the original sequence.
   */
  public int getFinalPosition();

  /** Return the ID of the analyzed sequence.
      @return The ID of the analyzed sequence.
  */
  public int getSequenceId();

  /** Return the left flanking sequence.
      @return The left flanking sequence.
   */
  public String getLeftFlank();

  /** Return the right flanking sequence.
      @return The right flanking sequence.
   */
  public String getRightFlank();

  /** Return the flanking sequences.
      @return The flanking sequences, with the format XXXN...NYYY.
   */
  public String getBothFlanks();

  /** Return true if it detects a polymorphism. Namely, the repeat has
      period bigger than one and just one repetition was found.
   */
  public boolean isPolymorphic();

}
