import java.awt.image.PixelGrabber;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/*	Les chiffres qui répondent à la frappe : Cesar, Argenti, Playfair, Poly,
	JeanTritheme, Steganographie.  */
public class ChiffresFrappesTest
{
	@After
	public void ferme ()
	{
		Outils.ferme ();
	}

	/**
	 * Each letter is shifted by three and Z wraps to C. The comma comes out as a space, and the
	 * line break is kept.
	 */
	@Test
	public void cesarCrypteLeTexteTape () throws Exception
	{
		Cesar
			cesar = (Cesar) Outils.lance ("Cesar");
		Outils.tape (cesar.clair, "Abc, xyz\nZ");
		assertEquals ("DEF  ABC\nC", cesar.crypter.getText ());
	}

	@Test
	public void cesarTourneLaRoueDansLesDeuxSens () throws Exception
	{
		Cesar
			cesar = (Cesar) Outils.lance ("Cesar");
		Outils.tape (cesar.clair, "Abc, xyz");
		// The left button lowers the shift from 3 to 2. Two clicks on the right button raise it to
		// 4.
		Outils.clique (cesar.b_g);
		assertEquals ("CDE  ZAB", cesar.crypter.getText ());
		Outils.clique (cesar.b_d);
		Outils.clique (cesar.b_d);
		assertEquals ("EFG  BCD", cesar.crypter.getText ());
	}

	@Test
	public void argentiCrypteAvecLAlphabetDeLaCle () throws Exception
	{
		Argenti
			argenti = (Argenti) Outils.lance ("Argenti");
		assertEquals ("CLYTEMNSROWGUHPAJZXDVFIQKB", argenti.code);
		Outils.tape (argenti.clair, "Agamemnon");
		assertEquals ("CNCUEUHPH", argenti.crypter.getText ());
	}

	/*	Une lettre répétée de la clé ne compte qu'une fois ; le texte est recrypté.  */
	@Test
	public void argentiRefaitLAlphabetQuandLaCleChange () throws Exception
	{
		Argenti
			argenti = (Argenti) Outils.lance ("Argenti");
		Outils.tape (argenti.clair, "Agamemnon");
		Outils.tape (argenti.clé, "baba c");
		assertEquals ("BACLOEWNGUTHPSJZYXDVFIMRQK", argenti.code);
		assertEquals ("BWBPOPSJS", argenti.crypter.getText ());
	}

	/**
	 * Seven letters give ten. An X splits LL and OO, and a Z pads the odd length, as BALXLOXONZ
	 * shows after decryption.
	 */
	@Test
	public void playfairCrypteEtDecrypteParPaires () throws Exception
	{
		Playfair
			playfair = (Playfair) Outils.lance ("Playfair");
		assertEquals ("VICTORHUGLEWNPASZYXDFMQKB", playfair.code);
		Outils.tape (playfair.clair, "balloon");
		assertEquals ("ODGDALDTWY", playfair.crypter.getText ());
		Outils.choisit (playfair.choix_decrypte);
		Outils.tape (playfair.clair, "ODGDALDTWY");
		assertEquals ("BALXLOXONZ", playfair.crypter.getText ());
	}

	/*	J devient I, Z sépare deux X, Z complète une longueur impaire, même finie par X,
		même ligne : décalage à droite ; la clé change la matrice.  */
	@Test
	public void playfairRemplaceJEtSepareLesX () throws Exception
	{
		Playfair
			playfair = (Playfair) Outils.lance ("Playfair");
		Outils.tape (playfair.clair, "vj xx");
		assertEquals ("ICDYDY", playfair.crypter.getText ());
		Outils.choisit (playfair.choix_decrypte);
		Outils.tape (playfair.clair, "ICDYDY");
		assertEquals ("VIXZXZ", playfair.crypter.getText ());
		Outils.tape (playfair.clé, "zebra");
		assertEquals ("ZEBRALOWNGUTHPSCYXDVFIMQK", playfair.code);
		assertEquals ("FYXCXC", playfair.crypter.getText ());
	}

	/**
	 * Letter A has four codes, 21, 27, 31 and 40, used in turn and then restarting at 21.
	 */
	@Test
	public void polyDonneLesCodesDeChaqueLettreTourATour () throws Exception
	{
		Poly
			poly = (Poly) Outils.lance ("Poly");
		Outils.tape (poly.clair, "aaaaaa");
		assertEquals ("212731402127", poly.défilement.getText ());
	}

	/*	Décryptage : les codes de deux chiffres redonnent leur lettre, sauts de
		ligne ôtés, codes absents de la table sautés.  */
	@Test
	public void polyDecrypteLesCodesConnus () throws Exception
	{
		Poly
			poly = (Poly) Outils.lance ("Poly");
		Outils.choisit (poly.choix_decrypte);
		// The line break is dropped, 50 has no letter and is skipped, 15 gives B, and 27 gives A.
		Outils.tape (poly.clair, "21\n501527");
		assertEquals ("ABA", poly.défilement.getText ());
	}

	/*	Un code d'un seul chiffre prend une espace devant lui ; le texte crypté,
		espace de tête comprise, se décrypte.  */
	@Test
	public void polyDecrypteUnCodeDUnSeulChiffre () throws Exception
	{
		Poly
			poly = (Poly) Outils.lance ("Poly");
		Outils.tape (poly.table_codage[0], "5");
		Outils.tape (poly.clair, "ab");
		// The one-digit code 5 takes a leading space, so each code still spans two characters.
		assertEquals (" 515", poly.défilement.getText ());
		Outils.choisit (poly.choix_decrypte);
		Outils.tape (poly.clair, " 515");
		assertEquals ("AB", poly.défilement.getText ());
	}

	/*	Une case modifiée ne garde que deux caractères et sert aussitôt.  */
	@Test
	public void polyPrendLaCaseModifiee () throws Exception
	{
		Poly
			poly = (Poly) Outils.lance ("Poly");
		Outils.tape (poly.clair, "ab");
		Outils.tape (poly.table_codage[5], "507");
		// Box 5 holds B's first code. Its new value "50" is used at once by the already typed
		// "ab".
		assertEquals ("50", poly.table_codage[5].getText ());
		assertEquals ("2150", poly.défilement.getText ());
	}

	@Test
	public void jeanTrithemeChangeChaqueLettreEnPhrase () throws Exception
	{
		JeanTritheme
			jean = (JeanTritheme) Outils.lance ("JeanTritheme");
		Outils.tape (jean.clair, "AB");
		assertEquals ("Dans les cieux et à tout jamais\n", jean.crypter.getText ());
	}

	/*	Le mot de liaison dépend des types des deux phrases ; une phrase répétée
		(I et J partagent la leur) prend une virgule ; une lettre seule finit le texte.  */
	@Test
	public void jeanTrithemeChoisitLeMotDeLiaison () throws Exception
	{
		JeanTritheme
			jean = (JeanTritheme) Outils.lance ("JeanTritheme");
		Outils.tape (jean.clair, "FO AC HA CA IJ X");
		assertEquals ("Sempiternel pour toujours\n"
			+ "Dans les cieux dans un monde sans fin\n"
			+ "Sans cesse car dans les cieux\n"
			+ "Un monde sans fin dans les cieux\n"
			+ "Irrévocablement, irrévocablement\n"
			+ "Dans la magnificience", jean.crypter.getText ());
	}

	@Test
	public void steganographieCacheLeTexteDansLesPixels () throws Exception
	{
		Steganographie
			stegano = (Steganographie) Outils.lance ("Steganographie");
		Outils.tape (stegano.clair, "Salut");
		assertEquals ("Salut", stegano.dec_codee.getText ());
		// 'S' = 01010011 sur les bits de poids faible des 8 premiers pixels de l'image codée,
		// puis le caractère 0 après les 5 lettres
		String
			bits = bitsFaibles (stegano.limage, 48);
		assertEquals ("01010011", bits.substring (0, 8));
		assertEquals ("00000000", bits.substring (40, 48));
	}

	/*	La boîte de gauche lit l'image intacte (grise : tous ses bits faibles à 1).  */
	@Test
	public void steganographieLitLImageIntacte () throws Exception
	{
		Steganographie
			stegano = (Steganographie) Outils.lance ("Steganographie");
		assertEquals ("ÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿÿ", stegano.dec_origine.getText ());
	}

	@Test
	public void steganographieExagereLeCodage () throws Exception
	{
		Steganographie
			stegano = (Steganographie) Outils.lance ("Steganographie");
		Outils.choisit (stegano.exa);
		Outils.tape (stegano.clair, "Salut");
		// premier bit de 'S' : 0 sur un pixel impair, qui gagne 69 au lieu de 1
		assertEquals (69, stegano.pixels[0] - stegano.old[0]);
		assertEquals ("Salut", stegano.dec_codee.getText ());
	}

	static String bitsFaibles (java.awt.Image image, int nombre) throws Exception
	{
		PixelGrabber
			lecteur = new PixelGrabber (image, 0, 0, nombre, 1, true);
		lecteur.grabPixels ();
		String
			bits = "";
		for (int pixel : (int[]) lecteur.getPixels ())
			bits += pixel & 1;
		return bits;
	}
}
