import java.awt.Frame;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VisionneuseTest
{
	@After
	public void ferme ()
	{
		Outils.ferme ();
	}

	/*	La Visionneuse crée l'applet, lui donne ses images depuis la base du code,
		appelle init () puis la montre dans une fenêtre à son nom.  */
	@Test
	public void lanceMontreLAppletInitialiseeAvecSesImages () throws Exception
	{
		Steganographie
			applet = (Steganographie) Outils.lance ("Steganographie");

		// The code base is the directory holding the class file, found by resolving "." against
		// its URL.
		assertEquals (new URL (Steganographie.class.getResource ("Steganographie.class"), "."), applet.getCodeBase ());
		assertEquals ("Steganographie", ((Frame) applet.getParent ()).getTitle ());
		assertTrue (applet.isShowing ());
		// maud.jpg chargée depuis la base du code, et le poème codé puis relu par init ()
		assertEquals (200, applet.width);
		assertTrue (applet.dec_codee.getText ().startsWith ("Le loup vient et s'assied"));
	}
}
