import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/*	Les chiffres qui dessinent des symboles : Pigpen, Templier, Polybe, Doyle, Stuart.  */
public class ChiffresDessinesTest
{
	/**
	 * Dispose of every window after each test so that the next applet starts without frames left
	 * over from this one.
	 */
	@After
	public void ferme ()
	{
		Outils.ferme ();
	}

	/*	A : côtés bas et droit ; J : le même, pointé ; espace : une place vide ;
		S : un V ; saut de ligne : 11 px plus bas ; W : un V pointé.  */
	@Test
	public void pigpenDessineLeTraitDeChaqueLettre () throws Exception
	{
		Pigpen
			pigpen = (Pigpen) Outils.lance ("Pigpen");
		Outils.tape (pigpen.clair, "AJ S\nW");
		BufferedImage
			image = Outils.peint (pigpen.le_canvas);
		// Cells are 11 px apart. A covers x 5 to 13, J covers 16 to 24, the space leaves 27 to 35
		// blank, and S covers 38 to 46.
		encre (image, true, 9, 15, 13, 11);
		encre (image, false, 5, 11, 9, 7, 9, 12);
		encre (image, true, 20, 15, 24, 11, 20, 12);
		encre (image, false, 16, 11, 20, 7);
		encre (image, false, 27, 7, 31, 11, 35, 15);
		encre (image, true, 38, 7, 42, 15, 46, 7);
		encre (image, false, 42, 7, 42, 10, 42, 22);
		encre (image, true, 5, 18, 9, 26, 13, 18, 9, 21);
	}

	/*	Passé 280 px, la ligne suivante commence 11 px plus bas.  */
	@Test
	public void pigpenPasseALaLigneApres280Pixels () throws Exception
	{
		Pigpen
			pigpen = (Pigpen) Outils.lance ("Pigpen");
		Outils.tape (pigpen.clair, "EEEEEEEEEEEEEEEEEEEEEEEEEEE");
		BufferedImage
			image = Outils.peint (pigpen.le_canvas);
		// Twenty-six E fit on the first line, the last at 5 + 11 × 25 = 280. The 27th wraps to x 5
		// on y 22, and x 16 stays blank.
		encre (image, true, 280, 11, 288, 11);
		encre (image, true, 5, 22, 13, 22);
		encre (image, false, 16, 22);
	}

	/*	A : un V ; H : un V fermé en haut ; O : le V de A, pointé ; N : une croix.  */
	@Test
	public void templierDessineLaCroixDeChaqueLettre () throws Exception
	{
		Templier
			templier = (Templier) Outils.lance ("Templier");
		Outils.tape (templier.clair, "AHO\nN");
		BufferedImage
			image = Outils.peint (templier.le_canvas);
		encre (image, true, 5, 7, 9, 15, 13, 7);
		encre (image, false, 9, 7, 9, 9);
		encre (image, true, 16, 7, 20, 7, 20, 15, 24, 7);
		encre (image, true, 27, 7, 31, 15, 35, 7, 31, 9);
		encre (image, false, 31, 7);
		encre (image, true, 5, 18, 13, 18, 9, 22, 5, 26, 13, 26);
		encre (image, false, 9, 18, 9, 26);
	}

	/*	Chaque lettre donne sa ligne et sa colonne, 12 px plus loin ; I et J partagent 24 ;
		les autres caractères sont sautés ; le saut de ligne descend de 12 px.  */
	@Test
	public void polybeEcritLaLigneEtLaColonneDeChaqueLettre () throws Exception
	{
		Polybe
			polybe = (Polybe) Outils.lance ("Polybe");
		Outils.tape (polybe.clair, "Ae, iJ\nZ");
		BufferedImage
			image = Outils.peint (polybe.le_canvas),
			attendu = new BufferedImage (image.getWidth (), image.getHeight (), BufferedImage.TYPE_INT_RGB);
		// The expected image is drawn with the canvas's own font and colour, so the comparison can
		// be pixel for pixel.
		Graphics
			g = Outils.page (attendu, polybe.le_canvas);
		g.drawString ("11", 5, 15);
		g.drawString ("15", 17, 15);
		g.drawString ("24", 29, 15);
		g.drawString ("24", 41, 15);
		g.drawString ("55", 5, 27);
		for (int y = 0; y < 40; y++)
			for (int x = 0; x < image.getWidth (); x++)
				assertEquals ("pixel " + x + "," + y, attendu.getRGB (x, y), image.getRGB (x, y));
	}

	/*	Chaque lettre prend sa case de la première rangée de doyle.gif, la dernière
		lettre d'un mot celle de la seconde.  */
	@Test
	public void doyleDessineLesHommesDansants () throws Exception
	{
		Doyle
			doyle = (Doyle) Outils.lance ("Doyle");
		// There are 26 columns and two rows of 60 px cells (1560 / 60, 120 / 60), each with its
		// own colour, so one pixel tells which cell was copied.
		doyle.le_code = planche (1560, 120, 60, 60);
		Outils.tape (doyle.clair, "AB cd");
		BufferedImage
			image = Outils.peint (doyle.le_canvas);
		// Probes are 30 px apart. The space takes no slot, so c is read at 75, right after B at
		// 45.
		assertEquals (caseDe (0, 0), image.getRGB (15, 16));
		assertEquals (caseDe (1, 1), image.getRGB (45, 16));
		assertEquals (caseDe (2, 0), image.getRGB (75, 16));
		assertEquals (caseDe (3, 1), image.getRGB (105, 16));
	}

	/*	Passé 500 px, la ligne suivante commence 30 px plus bas ; en haut, les 26 symboles.  */
	@Test
	public void doylePasseALaLigneEtMontreLes26Symboles () throws Exception
	{
		Doyle
			doyle = (Doyle) Outils.lance ("Doyle");
		doyle.le_code = planche (1560, 120, 60, 60);
		Outils.tape (doyle.clair, "abcdefghijklmnopqr");
		BufferedImage
			image = Outils.peint (doyle.le_canvas);
		// Seventeen symbols fit on a line, q at 495. Then r restarts at x 15, 30 px lower.
		assertEquals (caseDe (16, 0), image.getRGB (495, 16));
		assertEquals (caseDe (17, 1), image.getRGB (15, 46));

		image = Outils.peint (doyle.la_codif);
		for (int i = 0; i < 13; i++)
		{
			// The table shows 13 symbols per row, 40 px apart, with the rows probed at y 45 and
			// 115.
			assertEquals (caseDe (i, 0), image.getRGB (i * 40 + 20, 45));
			assertEquals (caseDe (i + 13, 0), image.getRGB (i * 40 + 20, 115));
		}
	}

	/*	Chaque lettre prend sa case de Scode.gif ; une lettre suivie de la même
		donne le symbole « Doublé » ; ET et VOUS ont leur propre symbole.  */
	@Test
	public void stuartDessineLeNomenclateur () throws Exception
	{
		Stuart
			stuart = (Stuart) Outils.lance ("Stuart");
		// The strip is one pixel wide per column, so the colour read gives the x of the copied
		// source column. 2880 fits in the low 16 bits read by colonne.
		stuart.le_code = planche (2880, 65, 1, 65);
		Outils.tape (stuart.clair, "AB et\nCc vous");
		BufferedImage
			image = Outils.peint (stuart.le_canvas);
		// Symbols are 23 px apart on the single line y 22. The doubled symbol, column 877, is
		// expected at x 80, before C at 103.
		colonne (0, image, 11, 22);
		colonne (45, image, 34, 22);
		colonne (1204, image, 57, 22);
		colonne (877, image, 80, 22);
		colonne (80, image, 103, 22);
		colonne (2646, image, 126, 22);
	}

	/*	Passé 500 px, la ligne suivante commence 35 px plus bas ; en haut, l'alphabet,
		le doublé, les nuls et les mots.  */
	@Test
	public void stuartPasseALaLigneEtMontreSaTable () throws Exception
	{
		Stuart
			stuart = (Stuart) Outils.lance ("Stuart");
		stuart.le_code = planche (2880, 65, 1, 65);
		Outils.tape (stuart.clair, "abcdefghijklmnopqrstuvw");
		BufferedImage
			image = Outils.peint (stuart.le_canvas);
		// The letter v is the 22nd symbol, at 11 + 23 × 21 = 494. The letter w wraps to x 12, 35
		// px lower.
		colonne (2800, image, 494, 22);
		colonne (2840, image, 12, 57);

		image = Outils.peint (stuart.la_codif);
		colonne (0, image, 15, 39);
		colonne (844, image, 515, 39);
		colonne (877, image, 80, 66);
		colonne (922, image, 170, 66);
		colonne (1077, image, 320, 66);
		colonne (1204, image, 60, 96);
		colonne (2596, image, 520, 216);
	}

	/*	Une planche dont chaque case (largeur x hauteur) a sa couleur.  */
	static BufferedImage planche (int largeur, int hauteur, int l, int h)
	{
		BufferedImage
			image = new BufferedImage (largeur, hauteur, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < hauteur; y++)
			for (int x = 0; x < largeur; x++)
				image.setRGB (x, y, caseDe (x / l, y / h));
		return image;
	}

	static int caseDe (int colonne, int rangee)
	{
		// The row goes in bits 16 and up and the column in the low 16 bits, fully opaque. For
		// example caseDe (3, 1) is 0xff010003. The column must stay below 65536 or it spills into
		// the row.
		return 0xff000000 | (rangee << 16) | colonne;
	}

	/*	Le symbole dessiné en (x, y) vient de la colonne de Scode.gif qui commence en debut.  */
	static void colonne (int debut, BufferedImage image, int x, int y)
	{
		int
			lu = image.getRGB (x, y) & 0xffff;
		// This accepts debut + 15 to debut + 20, so a shift of a few pixels around the expected
		// debut + 17 still passes.
		assertTrue ("en " + x + "," + y + " : colonne " + lu + " au lieu de " + debut + "+17",
			lu >= debut + 15 && lu <= debut + 20);
	}

	static void encre (BufferedImage image, boolean attendue, int... xy)
	{
		// The arguments are x, y pairs, and an odd count throws on the missing y. Any colour other
		// than pure white counts as ink.
		for (int i = 0; i < xy.length; i += 2)
			assertEquals ("encre en " + xy[i] + "," + xy[i + 1], attendue,
				(image.getRGB (xy[i], xy[i + 1]) & 0xffffff) != 0xffffff);
	}
}
