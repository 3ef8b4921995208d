/*
 * Checks the alignment component built from the configuration file under the user's home
 * directory. SystemStarter hands out the four pairwise alignment interfaces by their qualified
 * names, and a manager created by ComponentConfigurator provides the star aligner and its
 * parameters. Pairwise results go through rows(), so row placement and score are compared together
 * in one string. The star tests expect aligned rows in the order of the input array, and the
 * anchor passed in must come back without gaps on a later call.
 */
package br.com.fenreza.fmk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.fenreza.fmk.alignment.datatypes.AlignmentResult;
import br.com.fenreza.fmk.alignment.datatypes.Sequence;
import br.com.fenreza.fmk.alignment.datatypes.StarAlignmentResult;
import br.com.fenreza.fmk.alignment.types.IAffineLinearSpaceAlignment;
import br.com.fenreza.fmk.alignment.types.IAffineQuadraticSpaceAlignment;
import br.com.fenreza.fmk.alignment.types.ISimpleLinearSpaceAlignment;
import br.com.fenreza.fmk.alignment.types.ISimpleQuadraticSpaceAlignment;
import br.com.fenreza.fmk.alignment.types.IStarAligner;
import br.com.fenreza.fmk.exceptions.ConfigurationException;
import br.com.fenreza.fmk.jcm.IManager;

import org.junit.Test;

public class ComponentSystemTest {

    /**
     * Resolved in the test JVM from its own user.home, so the file must already exist there.
     */
    private static final String CONFIG = System.getProperty("user.home") + "/fmk/config.xml";
    /**
     * Prefix that completes the interface names looked up in the component.
     */
    private static final String TYPES = "br.com.fenreza.fmk.alignment.types.";

    /**
     * Formats a result as "first/second score", for example "ACGT/A-GT -2.0".
     */
    private static String rows(AlignmentResult result) {
        return result.getFirstSequence().getDNASequence() + "/" + result.getSecondSequence().getDNASequence()
                + " " + result.getScore();
    }

    @Test
    public void systemStarterHandsOutEveryAlignmentInterfaceOfTheShippedConfiguration() throws Exception {
        SystemStarter system = new SystemStarter(CONFIG, false);

        // Match 1, mismatch -1, linear gap -1, affine gaps -2 - 3k.
        IAffineQuadraticSpaceAlignment affineQuadratic = (IAffineQuadraticSpaceAlignment) system.getPublicInterface(TYPES + "IAffineQuadraticSpaceAlignment");
        IAffineLinearSpaceAlignment affineLinear = (IAffineLinearSpaceAlignment) system.getPublicInterface(TYPES + "IAffineLinearSpaceAlignment");
        ISimpleQuadraticSpaceAlignment simpleQuadratic = (ISimpleQuadraticSpaceAlignment) system.getPublicInterface(TYPES + "ISimpleQuadraticSpaceAlignment");
        ISimpleLinearSpaceAlignment simpleLinear = (ISimpleLinearSpaceAlignment) system.getPublicInterface(TYPES + "ISimpleLinearSpaceAlignment");

        // Affine global: three matches give 3 and the one-column gap costs -2 - 3, so -2; the
        // linear-space and quadratic-space versions must agree on the rows as well as the score.
        assertEquals("ACGT/A-GT -2.0", rows(affineLinear.getGlobalAlignment("ACGT", "AGT")));
        assertEquals("ACGT/A-GT -2.0", rows(affineQuadratic.getGlobalAlignment("ACGT", "AGT")));
        // In semi-global mode the leading gap is free, so -AGT scores C against A at -1 plus two
        // matches, 1, beating A-GT at -2.
        assertEquals("ACGT/-AGT 1.0", rows(affineQuadratic.getSemiGlobalAlignment("ACGT", "AGT")));
        assertEquals("ACGT/-AGT 1.0", rows(affineLinear.getSemiGlobalAlignment("ACGT", "AGT")));
        // Local alignment keeps GT over GT, two matches, 2.
        assertEquals("GT/GT 2.0", rows(affineQuadratic.getLocalAlignment("ACGT", "AGT")));
        // With the linear gap of -1 the same rows score 3 - 1 = 2.
        assertEquals("ACGT/A-GT 2.0", rows(simpleQuadratic.getGlobalAlignment("ACGT", "AGT")));
        assertEquals("ACGT/A-GT 2.0", rows(simpleLinear.getGlobalAlignment("ACGT", "AGT")));
        assertEquals("GT/GT 2.0", rows(simpleQuadratic.getLocalAlignment("ACGT", "AGT")));
    }

    @Test
    public void starAlignerInBothAlgorithms() throws Exception {
        // The configurator is kept, since parameters are read and set through it against this
        // manager.
        ComponentConfigurator configurator = new ComponentConfigurator(CONFIG);
        IManager manager = configurator.createComponent("br.com.fenreza.fmk.alignment");
        manager.start();
        IStarAligner star = (IStarAligner) manager.getProvidedInterface(TYPES + "IStarAligner");
        Sequence anchor = new Sequence("anchor", "ACGTACGTTGCA");
        Sequence[] sequences = {new Sequence("s1", "TTACGTACGTTGCA"), new Sequence("s2", "ACGTACGTTG")};

        // The configuration's default algorithm; after switching to GLOBAL the test expects the
        // very same rows for these inputs.
        assertEquals("SEMI_GLOBAL", configurator.getParameterValue(manager, "starAlignerAlgorithm"));
        StarAlignmentResult semiGlobal = star.doStarAlignment(anchor, sequences);
        // The anchor takes two leading gaps for s1's TT overhang, and s2 is padded at both ends to
        // the common width of 14.
        assertEquals("--ACGTACGTTGCA", semiGlobal.getAnchor().getGappedSequence());
        assertEquals("TTACGTACGTTGCA", semiGlobal.getAlignedSequences()[0].getGappedSequence());
        assertEquals("--ACGTACGTTG--", semiGlobal.getAlignedSequences()[1].getGappedSequence());

        configurator.setParameterValue(manager, "starAlignerAlgorithm", "GLOBAL");
        StarAlignmentResult global = star.doStarAlignment(anchor, sequences);
        assertEquals("--ACGTACGTTGCA", global.getAnchor().getGappedSequence());
        assertEquals("TTACGTACGTTGCA", global.getAlignedSequences()[0].getGappedSequence());
        assertEquals("--ACGTACGTTG--", global.getAlignedSequences()[1].getGappedSequence());
    }

    @Test
    public void starAlignerLeavesTheCallersAnchorWithoutGaps() throws Exception {
        IManager manager = new ComponentConfigurator(CONFIG).createComponent("br.com.fenreza.fmk.alignment");
        manager.start();
        IStarAligner star = (IStarAligner) manager.getProvidedInterface(TYPES + "IStarAligner");
        Sequence anchor = new Sequence("anchor", "ACGTACGTTGCA");

        // Aligned on its own, this first call would put gaps at the front of the anchor for s1's
        // TT overhang.
        star.doStarAlignment(anchor, new Sequence[] {new Sequence("s1", "TTACGTACGTTGCA")});
        StarAlignmentResult second = star.doStarAlignment(anchor, new Sequence[] {new Sequence("s2", "ACGTACGTTG")});

        // Had the first call left its gaps in the caller's anchor, this second result would start
        // with them; its rows are 12 wide, the anchor's own length.
        assertEquals("ACGTACGTTGCA", second.getAnchor().getGappedSequence());
        assertEquals("ACGTACGTTG--", second.getAlignedSequences()[0].getGappedSequence());
    }

    @Test
    public void parametersAreSetReadAndCheckedAgainstTheirAllowedValues() throws Exception {
        ComponentConfigurator configurator = new ComponentConfigurator(CONFIG);
        // Parameters are set and read here on a manager that has not been started.
        IManager manager = configurator.createComponent("br.com.fenreza.fmk.alignment");

        configurator.setParameterValue(manager, "opengap", -7);
        // A numeric value is read back as the same int.
        assertEquals(-7, configurator.getParameterValue(manager, "opengap"));
        configurator.setParameterValue(manager, "starAlignerStrategy", "SIMPLE_QUADRATIC");
        try {
            // CUBIC is outside the allowed values, so a ConfigurationException is expected; fail
            // raises an AssertionError, which this catch does not take.
            configurator.setParameterValue(manager, "starAlignerStrategy", "CUBIC");
            fail("a value outside ALLOWED_starAlignerStrategy was set");
        } catch (ConfigurationException e) {
            // The refused value must leave the previous setting in place.
            assertEquals("SIMPLE_QUADRATIC", configurator.getParameterValue(manager, "starAlignerStrategy"));
        }
    }
}
