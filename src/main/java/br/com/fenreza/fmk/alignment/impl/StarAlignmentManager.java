package br.com.fenreza.fmk.alignment.impl;

import br.com.fenreza.fmk.alignment.datatypes.AlignmentResult;
import br.com.fenreza.fmk.alignment.datatypes.Gap;
import br.com.fenreza.fmk.alignment.datatypes.GapManager;
import br.com.fenreza.fmk.alignment.datatypes.Sequence;
import br.com.fenreza.fmk.alignment.datatypes.StarAlignmentResult;
import br.com.fenreza.fmk.alignment.types.IStarAligner;
import br.com.fenreza.fmk.jcm.IManager;
import br.com.fenreza.fmk.jcm.ServiceAbst;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Builds a star alignment. Every sequence is aligned pairwise against one anchor, and gaps the
 * anchor gains in a later pair are carried back into the sequences already placed.
 */
public class StarAlignmentManager extends ServiceAbst implements IStarAligner, Observer {

	Aligner align;

	String alignerAlgorithm;

	AlignerInternalConfiguration config;
	

	/**
	 * Constructor for the StarAligner class. Stores the manager and fetches
	 * the aligner configuration from it.
	 */
	StarAlignmentManager(IManager manager) {
		setManager(manager);
		// The configuration manager is cast to AlignerInternalConfiguration, so any other type
		// makes the constructor throw ClassCastException.
		config = (AlignerInternalConfiguration) manager.getConfigurationManager();
	}

	public void start() {
		// configure() must run before doStarAlignment, because it sets align and alignerAlgorithm.
		configure();
	}

	public StarAlignmentResult doStarAlignment(Sequence anchor,
			Sequence[] sequences) {

		Sequence[] alignedSequences, sequencesToAlign;
		AlignmentResult alignResult, reverseAlignResult;
		Sequence auxSequence1, auxSequence2;
		
		// The anchor's gaps are gathered in a working copy, so the caller's anchor keeps its gaps.
		anchor = new Sequence(anchor.getName(), anchor.getDNASequence(), anchor.getQualities(),
				new ArrayList<Gap>(anchor.getGapList()), anchor.isReverseComplement());

		// Results go into these copies, which carry name, bases and qualities. The entries of
		// sequences are never replaced.
		sequencesToAlign = new Sequence[sequences.length];
		for (int i = 0; i < sequences.length; i++) {
			sequencesToAlign[i] = new Sequence(sequences[i].getName(), sequences[i].getDNASequence(), sequences[i].getQualities());
		}

		
		//Alignment Loop
		for (int i = 0; i < sequences.length; i++) {
			alignResult = null;
			reverseAlignResult = null;
			
			// Both strands of sequences[i] are scored against the anchor, so the result can use
			// whichever orientation fits better.
			if (alignerAlgorithm.equals("SEMI_GLOBAL")) {
				alignResult = align.getSemiGlobalAlignment(anchor.getDNASequence(), sequences[i].getDNASequence());
				reverseAlignResult = align.getSemiGlobalAlignment(anchor.getDNASequence(), sequences[i].getReverseComplement());

			} else if (alignerAlgorithm.equals("GLOBAL")) {
				alignResult = align.getGlobalAlignment(anchor.getDNASequence(), sequences[i].getDNASequence());
				reverseAlignResult = align.getGlobalAlignment(anchor.getDNASequence(), sequences[i].getReverseComplement());
			}
			
			// Keeps the strand (forward or reverse complement) with the best score
			if (reverseAlignResult.getScore() > alignResult.getScore()) {

				// Gap lists come from the aligned strings the aligner returned. The sequence keeps
				// its own bases, and the true flag marks it as reverse complement. On a tie the
				// forward strand wins, because the score comparison is strict.
				auxSequence1 = new Sequence("", anchor.getDNASequence(),
						GapManager.getGapList(reverseAlignResult
								.getFirstSequence().getDNASequence()),
						false);
				auxSequence2 = new Sequence("", sequences[i].getDNASequence(),
						GapManager.getGapList(reverseAlignResult
								.getSecondSequence().getDNASequence()),
						true);
			} else {
				auxSequence1 = new Sequence("", anchor.getDNASequence(),
						GapManager.getGapList(alignResult.getFirstSequence()
								.getDNASequence()),
						false);
				auxSequence2 = new Sequence("", sequences[i].getDNASequence(),
						GapManager.getGapList(alignResult.getSecondSequence()
								.getDNASequence()),
						false);
			}

			// Must run in index order. mergeGapList only pushes new anchor gaps into entries
			// 0..i-1, so entries after i are still unaligned copies.
			mergeGapList(auxSequence1, auxSequence2, sequencesToAlign,
					anchor, i);
		}

		alignedSequences = sequencesToAlign;
		return new StarAlignmentResult(anchor, alignedSequences);
	}

	/**
	 * Reconciles the anchor gaps of pair sequenceID (newAnchor) with the gaps gathered so far
	 * (anchor). Both lists are assumed sorted by position. For example, old {(3,1),(7,2)} and new
	 * {(3,2),(10,1)} merge to {(3,2),(7,2),(10,1)}, because at a shared position the larger gap
	 * wins.
	 */
	private void mergeGapList(Sequence newAnchor, Sequence newSequence,
			Sequence[] alignedSequences, Sequence anchor, int sequenceID) {

		int oldCounter, newCounter;
		Gap oldGap, newGap;
		ArrayList<Gap> oldAnchorGapList, newAnchorGapList, mergedAnchorGapList;

		// Gaps are inserted into and replaced in this list below, so it grows as each pair is
		// merged.
		oldAnchorGapList = anchor.getGapList();
		newAnchorGapList = newAnchor.getGapList();
		mergedAnchorGapList = new ArrayList<Gap>();

		// Atualiza a sequencia alinhada
		alignedSequences[sequenceID] = new Sequence(
				alignedSequences[sequenceID].getName(),
				alignedSequences[sequenceID].getDNASequence(),
				alignedSequences[sequenceID].getQualities(),
				newSequence.getGapList(), newSequence.isReverseComplement());

		// Merges both old and new gaplists
		oldCounter = 0;
		newCounter = 0;
		// This is a merge of two position-sorted lists. Equal positions keep only the larger size,
		// so the merged list holds at most one gap per position.
		while (oldCounter < oldAnchorGapList.size()
				&& newCounter < newAnchorGapList.size()) {
			oldGap = oldAnchorGapList.get(oldCounter);
			newGap = newAnchorGapList.get(newCounter);

			if (oldGap.getPosition() < newGap.getPosition()) {
				mergedAnchorGapList.add(oldGap);
				oldCounter++;
			} else if (oldGap.getPosition() > newGap.getPosition()) {
				mergedAnchorGapList.add(newGap);
				newCounter++;
			} else {
				// On equal size the new gap is kept, and both counters advance either way.
				if (oldGap.getSize() > newGap.getSize())
					mergedAnchorGapList.add(oldGap);
				else
					mergedAnchorGapList.add(newGap);
				oldCounter++;
				newCounter++;
			}
		}

		// Only one list can have leftovers, so only one tail loop copies anything.
		if (oldCounter == oldAnchorGapList.size()) {
			while (newCounter < newAnchorGapList.size()) {
				mergedAnchorGapList.add(newAnchorGapList.get(newCounter));
				newCounter++;
			}
		} else {
			while (oldCounter < oldAnchorGapList.size()) {
				mergedAnchorGapList.add(oldAnchorGapList.get(oldCounter));
				oldCounter++;
			}
		}

		// Updates old anchor and old sequences accordingly
		int j, oldSize, relPos;
		boolean repeat;
		j = 0;
		// First pass: brings the old anchor and sequences 0..sequenceID-1 up to the merged list. j
		// walks oldAnchorGapList and is advanced past every inserted gap, so it stays aligned with
		// the list.
		for (int i = 0; i < mergedAnchorGapList.size(); i++) {
			newGap = mergedAnchorGapList.get(i);

			repeat = true;
			// repeat compares the same merged gap against the next old gap while old gaps lie
			// before it.
			while (repeat) {
				repeat = false;

				if (j < oldAnchorGapList.size()) {
					oldGap = oldAnchorGapList.get(j);
					// if the gap to be inserted is not in the original gap list
					// of the old anchor (it comes from a
					// previous alignment phase)
					if (newGap.getPosition() < oldGap.getPosition()) {

						// Updates the old aligned sequences
						relPos = anchor.calculateRelativePosition(newGap
								.getPosition());
						// A gap the old anchor lacks widens every earlier sequence by its full
						// size at the matching column.
						updateGapAlignedSequences(sequenceID, alignedSequences,
								relPos, newGap.getSize());

						// Add the new gap to the list
						oldAnchorGapList.add(j, newGap);
						j++;
					}
					// if the gap lies after the current one, move to the next
					else if (newGap.getPosition() > oldGap.getPosition()) {
						j++;
						repeat = true;
					}
					// if the gap has the same position but a bigger size
					else if (newGap.getSize() > oldGap.getSize()) {
						// Only the extra columns are added. For example, an old size of 2 and a
						// new size of 5 insert 3 columns.
						relPos = anchor.calculateRelativePosition(newGap
								.getPosition());

						// Ajusta a posicao para contornar erro e buscar na
						// verdade no inicio e no fim
						// da sequencia forcada
						if (newGap.getPosition() == 0) {
							// Gaps at the very start or end of the anchor are pinned to column 0
							// or to the aligned length instead of the computed relative position.
							relPos = 0;
						}
						if (newGap.getPosition() == anchor.getDNASequence()
								.length()) {
							relPos = anchor.getAlignedLength();
						}

						// Updates the old aligned sequences
						oldSize = oldGap.getSize();
						updateGapAlignedSequences(sequenceID, alignedSequences,
								relPos, newGap.getSize() - oldSize);

						oldAnchorGapList.set(j, newGap);
						j++;
					} else {
						// The position is equal and the size is not larger, so the old anchor
						// already covers this gap.
						j++;
					}
				}
				// if there are no more gaps in the list lower than the
				// inserted one
				else {
					// Past the last old gap the merged gap is appended. repeat stays false, so the
					// loop moves on to the next merged gap.
					relPos = anchor.calculateRelativePosition(newGap
							.getPosition());
					updateGapAlignedSequences(sequenceID, alignedSequences,
							relPos, newGap.getSize());
					oldAnchorGapList.add(newGap);
				}
			}
		}

		// Updates new anchor and new sequences accordingly
		j = 0;
		// Second pass: same walk over the new anchor. Only sequence sequenceID is updated, since
		// it is the only one aligned against newAnchor.
		for (int i = 0; i < mergedAnchorGapList.size(); i++) {
			newGap = mergedAnchorGapList.get(i);

			repeat = true;
			while (repeat) {
				repeat = false;

				if (j < newAnchorGapList.size()) {
					oldGap = newAnchorGapList.get(j);
					// if the gap to be inserted is not in the original gap list
					// of the new anchor (it does not come from the
					// old anchor)
					if (newGap.getPosition() < oldGap.getPosition()) {
						// Updates the new sequence
						relPos = newAnchor.calculateRelativePosition(newGap
								.getPosition());
						// A gap the new anchor lacks came from earlier pairs and must also be
						// opened in the new sequence.
						updateGapSequence(sequenceID, alignedSequences, relPos,
								newGap.getSize());
						newAnchorGapList.add(j, newGap);
						j++;
					}
					// if the gap lies after the current one, move to the next
					else if (newGap.getPosition() > oldGap.getPosition()) {
						j++;
						repeat = true;
					}
					// if the gap has the same position but a bigger size
					else if (newGap.getSize() > oldGap.getSize()) {
						// Updates the new sequence
						relPos = newAnchor.calculateRelativePosition(newGap
								.getPosition());

						// Ajusta a posicao para contornar erro e buscar na
						// verdade no inicio e no fim
						// da sequencia forcada
						if (newGap.getPosition() == 0) {
							relPos = 0;
						}
						if (newGap.getPosition() == newAnchor
								.getDNASequence().length()) {
							relPos = newAnchor.getAlignedLength();
						}

						updateGapSequence(sequenceID, alignedSequences, relPos,
								newGap.getSize() - oldGap.getSize());
						newAnchorGapList.set(j, newGap);
						j++;
					} else {
						j++;
					}
				} else {
					// Updates the new sequence
					relPos = newAnchor.calculateRelativePosition(newGap
							.getPosition());

					updateGapSequence(sequenceID, alignedSequences, relPos,
							newGap.getSize());

					newAnchorGapList.add(newGap);
				}
			}
		}
	}

	/**
	 * Applies one anchor gap to every sequence placed before sequenceID. Entries at and after
	 * sequenceID are untouched.
	 */
	private void updateGapAlignedSequences(int sequenceID,
			Sequence[] alignedSequences, int relPos, int gapSize) {

		for (int i = 0; i < sequenceID; i++) {
			updateGapSequence(i, alignedSequences, relPos, gapSize);
		}
	}

	/**
	 * Opens gapSize columns in one sequence at column relPos, keeping its gap list sorted by
	 * absolute position. With gaps {(2,1),(8,1)}, absPos 8 and size 3 give {(2,1),(8,4)}, while
	 * absPos 5 gives {(2,1),(5,3),(8,1)}.
	 */
	private void updateGapSequence(int sequenceID, Sequence[] alignedSequences,
			int relPos, int gapSize) {

		ArrayList<Gap> sequenceGapList;
		Gap auxGap;
		int absPos;
		int j;

		// Updates the current sequence
		sequenceGapList = alignedSequences[sequenceID].getGapList();
		// Gets absolute position upon relative position
		absPos = alignedSequences[sequenceID].calculateAbsolutePosition(relPos);
		// Find the first gap of the list that is not before the position
		for (j = 0; j < sequenceGapList.size(); j++) {

			if (sequenceGapList.get(j).getPosition() >= absPos) {
				break;
			}
		}
		// If the gap has no equivalent, it is appended at the end
		if (j == sequenceGapList.size()) {
			sequenceGapList.add(new Gap(absPos, gapSize));
		} else {
			auxGap = sequenceGapList.get(j);
			// if the first gap found has the same position as gap, just add
			// its size
			if (auxGap.getPosition() == absPos) {
				// A new Gap replaces the old one instead of changing it, so any other list holding
				// the same Gap object keeps its size.
				sequenceGapList.set(j, new Gap(absPos, auxGap.getSize() + gapSize));
			}
			// if position is lower, create a new gap
			else {
				sequenceGapList.add(j, new Gap(absPos, gapSize));
			}
		}
	}

	/**
	 * 
	 * Updates the configuration for the alignment.
	 */
	public void update(Observable o, Object arg) {
		// Called by an Observable. Re-reads the configuration and replaces the aligner.
		configure();
	}

	/**
	 * 
	 * Configures the alignment parameters accordingly with the configuration.
	 */
	private void configure() {

		String alignerStrategy;

		alignerStrategy = config.getStarAlignerStrategy();
		// alignerAlgorithm is updated even when the strategy is unknown. In that case align keeps
		// its previous value, which is null on the first call.
		alignerAlgorithm = config.getStarAlignerAlgorithm();

		if (alignerStrategy.equals("SIMPLE_LINEAR")) {
			align = new SimpleLinearSpaceAlignment(getManager());
		} else if (alignerStrategy.equals("AFFINE_LINEAR")) {
			align = new AffineLinearSpaceAlignment(getManager());
		} else if (alignerStrategy.equals("SIMPLE_QUADRATIC")) {
			// 0 is passed for SIMPLE_QUADRATIC and 1 for AFFINE_QUADRATIC.
			align = new QuadraticSpaceAlignment(getManager(), 0);
		} else if (alignerStrategy.equals("AFFINE_QUADRATIC")) {
			align = new QuadraticSpaceAlignment(getManager(), 1);
		} else {
			return;
		}

		// Updates weight table
		if (config.isUseFile()) {
			// A missing or unreadable matrix file stops the configuration with an exception.
			try {
				align.setScoreValues(config.getMatFile());
			} catch (FileNotFoundException e) {
				throw new IllegalStateException("Score matrix file not found", e);
			} catch (IOException e) {
				throw new IllegalStateException("Score matrix file could not be read", e);
			}
		} else if (alignerStrategy.equals("AFFINE_LINEAR")
				|| alignerStrategy.equals("AFFINE_QUADRATIC")) {
			// Affine strategies take separate open and extend penalties, while simple ones take a
			// single gap value.
			align.setScoreValues(config.getMatch(), config
					.getMismatch(), config.getOpengap(),
					config.getExtendgap());
		} else {
			align.setScoreValues(config.getMatch(),
					config.getMismatch(), config.getGap());
		}
	}

}
