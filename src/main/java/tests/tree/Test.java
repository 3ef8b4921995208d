/*
 * Parses a NEXUS file from the user's home directory, copies every block's taxon labels into one
 * TaxaBlock and keeps the last block as character data, then passes both to the static neighbor
 * joining method.
 */
package tests.tree;

import java.io.File;
import java.util.Iterator;

import org.biojavax.bio.phylo.DistanceBasedTreeMethod;
import org.biojavax.bio.phylo.io.nexus.CharactersBlock;
import org.biojavax.bio.phylo.io.nexus.DataBlock;
import org.biojavax.bio.phylo.io.nexus.NexusBlock;
import org.biojavax.bio.phylo.io.nexus.NexusFile;
import org.biojavax.bio.phylo.io.nexus.NexusFileBuilder;
import org.biojavax.bio.phylo.io.nexus.NexusFileFormat;
import org.biojavax.bio.phylo.io.nexus.TaxaBlock;

/**
 * Test class for the Neighbor Joining implementation of BioJavaX.
 */
public class Test {

	public static void main(String[] args) {

		TaxaBlock existingTaxa = new TaxaBlock();

		// Stays null if parsing fails or the file has no blocks; otherwise holds the last block
		// iterated.
		CharactersBlock origBlock = null;

		try {

			NexusFileBuilder builder = new NexusFileBuilder();
			
			NexusFileFormat.parseFile(builder, new File(System.getProperty("user.home") + "/msa/BB11001.nexus"));

			NexusFile nf = builder.getNexusFile();

			Iterator itBlock = nf.blockIterator();

			while (itBlock.hasNext()) {

				NexusBlock nb = (NexusBlock) itBlock.next();

				// Each block is cast to DataBlock; any other block type throws here, skipping the
				// remaining blocks.
				DataBlock cb = (DataBlock) nb;

				Iterator it = cb.getTaxLabels().iterator();

				while (it.hasNext()) {

					String testString = (String) it.next();

					existingTaxa.addTaxLabel(testString);
				}

				origBlock = cb;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		// The neighbour joining sizes its matrix from NTAX.
		existingTaxa.setDimensionsNTax(existingTaxa.getTaxLabels().size());
		new DistanceBasedTreeMethod();
		DistanceBasedTreeMethod.NeighborJoining(existingTaxa, origBlock);
	}
}
