import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import javax.swing.RepaintManager;

/*	Visionneuse : tient la place du visualiseur d'applets (appletviewer),
	absent du JDK 17. Elle crée l'applet nommée, lui sert de contexte
	(la base du code est le dossier de sa classe, où sont ses images)
	et la montre dans une fenêtre.
	Lancement : java -cp target/classes Visionneuse Cesar
*/
public class Visionneuse implements AppletStub, AppletContext
{
	URL
		base;

	Visionneuse (URL base)
	{
		this.base = base;
	}

	/*	Crée l'applet, la met cachée dans la fenêtre déjà visible,
		appelle init (), la montre puis appelle start ().  */
	public static Applet lance (String nom) throws Exception
	{
		// Sous X11, les zones de texte AWT sont peintes par Swing, tout de suite quand
		// le processus d'une applet change leur texte ; en double tampon, le JDK 17
		// cherche alors leur fenêtre pendant qu'il la leur retire un instant et lève
		// une NullPointerException qui tue ce processus.
		RepaintManager.currentManager ((Component) null).setDoubleBufferingEnabled (false);

		Class
			classe = Class.forName (nom);
		final Applet
			applet = (Applet) classe.getDeclaredConstructor ().newInstance ();
		applet.setStub (new Visionneuse (new URL (classe.getResource (nom + ".class"), ".")));

		Frame
			cadre = new Frame (nom);
		applet.setVisible (false);
		cadre.add (applet);
		cadre.pack ();
		Insets
			bords = cadre.getInsets ();
		// La plus grande applet dessine sur 550 x 430
		cadre.setSize (550 + bords.left + bords.right, 430 + bords.top + bords.bottom);
		cadre.addWindowListener (new WindowAdapter ()
		{
			public void windowClosing (WindowEvent event)
			{
				applet.stop ();
				applet.destroy ();
				System.exit (0);
			}
		});
		cadre.setVisible (true);

		applet.init ();
		applet.setVisible (true);
		cadre.validate ();
		applet.start ();
		return applet;
	}

	public static void main (String[] args) throws Exception
	{
		lance (args[0]);
	}

	public boolean isActive ()
	{
		return true;
	}

	public URL getDocumentBase ()
	{
		return base;
	}

	public URL getCodeBase ()
	{
		return base;
	}

	public String getParameter (String nom)
	{
		return null;
	}

	public AppletContext getAppletContext ()
	{
		return this;
	}

	public void appletResize (int largeur, int hauteur)
	{
	}

	public Image getImage (URL url)
	{
		return Toolkit.getDefaultToolkit ().getImage (url);
	}

	public AudioClip getAudioClip (URL url)
	{
		return null;
	}

	public Applet getApplet (String nom)
	{
		return null;
	}

	public Enumeration<Applet> getApplets ()
	{
		return null;
	}

	public void showDocument (URL url)
	{
	}

	public void showDocument (URL url, String cible)
	{
	}

	public void showStatus (String message)
	{
	}

	public void setStream (String cle, InputStream flux)
	{
	}

	public InputStream getStream (String cle)
	{
		return null;
	}

	public Iterator<String> getStreamKeys ()
	{
		return null;
	}
}
