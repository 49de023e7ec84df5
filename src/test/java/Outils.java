import java.applet.Applet;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;

import static org.junit.Assert.fail;

/*	Outils des tests : lancer une applet par la Visionneuse, taper, cliquer,
	attendre la fin de son processus, peindre une zone de dessin, fermer.  */
class Outils
{
	static Applet lance (String nom) throws Exception
	{
		Applet
			applet = Visionneuse.lance (nom);
		// Drain the event queue so that events posted during init have run before the test reads
		// fields.
		vide ();
		return applet;
	}

	static void ferme ()
	{
		for (Frame cadre : Frame.getFrames ())
			cadre.dispose ();
	}

	/*	Attend que la file des événements AWT soit traitée.  */
	static void vide () throws Exception
	{
		// An empty task run with invokeAndWait returns only after every event queued ahead of it
		// is handled.
		EventQueue.invokeAndWait (() -> {});
	}

	static void tape (TextComponent zone, String texte) throws Exception
	{
		EventQueue.invokeAndWait (() -> zone.setText (texte));
		// Listeners react to setText through queued events, and this waits for them.
		vide ();
	}

	static void clique (Button bouton) throws Exception
	{
		EventQueue.invokeAndWait (() -> bouton.dispatchEvent (
			new ActionEvent (bouton, ActionEvent.ACTION_PERFORMED, bouton.getActionCommand ())));
		vide ();
	}

	static void choisit (Checkbox choix) throws Exception
	{
		// setState fires no ItemEvent, so the event is dispatched by hand for the applet's
		// listener.
		choix.setState (true);
		EventQueue.invokeAndWait (() -> choix.dispatchEvent (
			new ItemEvent (choix, ItemEvent.ITEM_STATE_CHANGED, choix, ItemEvent.SELECTED)));
		vide ();
	}

	/*	Tape le texte, presse le bouton et attend qu'il reprenne son libellé :
		le processus de l'applet a fini.  */
	static void traite (TextComponent clair, String texte, Button bouton) throws Exception
	{
		String
			libelle = bouton.getLabel ();
		// The label changes while the process runs. Poll every 50 ms until it returns, and fail
		// after 60 s.
		long
			fin = System.currentTimeMillis () + 60000;
		tape (clair, texte);
		clique (bouton);
		while (! bouton.getLabel ().equals (libelle))
		{
			if (System.currentTimeMillis () > fin)
				fail ("le processus de l'applet ne finit pas");
			Thread.sleep (50);
		}
		vide ();
	}

	/*	Peint la zone de dessin sur fond blanc, avec sa police et sa couleur, comme AWT.  */
	static BufferedImage peint (Canvas toile)
	{
		BufferedImage
			image = new BufferedImage (toile.getWidth (), toile.getHeight (), BufferedImage.TYPE_INT_RGB);
		// Paint directly off screen, so the result does not depend on the window having been
		// painted.
		toile.paint (page (image, toile));
		return image;
	}

	/*	L'image remplie de blanc, prête à recevoir le dessin de la zone.  */
	static Graphics page (BufferedImage image, Canvas toile)
	{
		Graphics
			g = image.getGraphics ();
		g.setColor (Color.white);
		g.fillRect (0, 0, image.getWidth (), image.getHeight ());
		g.setColor (toile.getForeground ());
		g.setFont (toile.getFont ());
		return g;
	}
}
