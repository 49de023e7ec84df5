import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Hashtable;

/*
	Applet Substitution Polyalphbétique ou homophonique
	C'est une variante du cyclique. On utilise ici, 5 lettres de
	substitution par objets clairs
*/

public class Poly extends Applet implements ActionListener, TextListener, ItemListener {
	TextArea clair ;
	static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" ;   //Alphabet classique
	String crypté = "" ;
	Image dessin, le_fond ;
	Font police ;
	TextArea défilement ;
	Panel panel ;
	TextField table_codage[] ;
	ScrollPane codification ;                //affichage de la table de codage
	int maxi = 1500 ;
	CheckboxGroup choix ;
	Checkbox choix_crypte, choix_decrypte ;         // mode de chiffrement: crypte ou decrypte
	Hashtable table ;       //table de la règle de substitution. Stockage des correspondances
	                        //clef =2 chiffres string dans texte, valeur = lettre substituée à ces 2 chiffres
	
	public void actionPerformed(ActionEvent e) { }
	
	/**
	 * Builds the decoding map from the 130 code fields, five per letter in alphabet order, so
	 * field i belongs to letter i/5; field 27 gives 27/5 = 5, the letter F.
	 */
	public void construit_table(){     //table de correspondance chiffres => lettre
		String chiffre ;               //contient 2 chiffres seulement
		table = new Hashtable(130);
		for(int i= 0; i< 130; i++){
			chiffre = table_codage[i].getText();
			// This is string order, not numeric order. A field that starts with a character above
			// a space passes; the initial two-space text and an empty field sort below and are
			// skipped.
			if(chiffre.compareTo("      00") > 0){      //décodable
				chiffre = chiffre.trim();
				// A one-character code is left-padded, so "5" is stored under the key " 5".
				if(chiffre.length() < 2)chiffre = " " + chiffre ;
				chiffre = chiffre.substring(0,2);
				int j = i/5 ;
				// If two fields hold the same code, put replaces the earlier entry, so the letter
				// with the higher field index is the one decoded.
				table.put(chiffre, String.valueOf(alphabet.charAt(j))); //lettre substituée aux chiffres clefs
			}
		}		
	}
	
	/**
	 * Encrypts or decrypts the clear text according to the checkbox and shows the result. Each
	 * call starts from scratch, so every letter's rotation restarts at its first code.
	 */
	public void crypte(){
		int rang, ind, compt = 0 ;
		String subst ;
		// Per letter, the slot (0 to 4) its next occurrence will use.
		int[] choix = new int[26] ;
		for( int i = 0; i < 26; i++) choix[i] = 0 ;
		crypté = "" ;
		
		// Fields are upper-cased too, so lowercase codes typed for decryption still match.
		String message = clair.getText().toUpperCase() ;
		// il faut cribler espaces, sauts de ligne
		
		if(choix_crypte.getState()) {  //cryptage
			char c ;
			for(int i = 0; i< message.length(); i++){
				c = message.charAt(i);
				rang = alphabet.indexOf(c) ;
				if (rang < 0 )  continue ;    // ce n'est pas une lettre       			
				// Each occurrence of a letter takes its next code; with the initial table, A gives
				// 21, 27, 31, 40 in turn.
				ind = 5*rang + choix[rang];
				subst = table_codage[ind].getText();
					// An empty slot falls back to the letter's first code and resets the rotation,
					// so the fifth A gives 21 again and the sixth gives 27. A letter whose first
					// field is blank emits that blank text, padded to two characters.
					if(subst.compareTo("      00") <= 0){  //code vide, on reprend le premier code de la lettre
						subst = table_codage[5*rang].getText();    
						choix[rang]=0 ;
					}
				if(choix[rang]<4)choix[rang] += 1 ;
				else choix[rang] = 0 ;
                while(subst.length() <2) subst = " " + subst ;
                crypté += subst ;  //texte chiffré
                compt++ ;
                // A line break follows every 25 codes, that is 50 characters.
                if (compt > 24 ) {
                    crypté += "\n";
                    compt = 0 ;
                }
			}
		}
		else {     //décryptage
		   // retrait des sauts de lignes : 
			String mess_sans_ret = "" ;
			char c;
			// Only '\n' is removed; a space stays and shifts the pairing of every later code.
			for(int i = 0 ; i < message.length() ; i++) { 
				c = message.charAt(i);
				if (c != '\n') mess_sans_ret += c;
			}
			message = mess_sans_ret ;
			// Lets an odd-length text's last character still be read, paired with this space.
			message += " ";  //sinon on perd le dernier code à décrypter
			String clef ;
			// Pairs are read from even positions; a pair absent from the map produces no output.
			for (int i = 0 ; i < message.length() -1 ; i+=2){
				clef = message.substring(i, i+2) ;
				Object lettre = table.get(clef);
				if ( lettre != null ) {
					subst = (String)lettre;
					crypté += subst ;  //texte décodé
					compt++;
					// Decoded text breaks after every 46 letters.
					if(compt > 45){
						compt = 0 ;
					    crypté += "\n" ;
					}
				}
			}
		}	
        défilement.setText(crypté);       //Nouveau message crypté
	}
								
	
	public String getAppletInfo() {
		return "Titre : Substitution homophonique \nEcrit par: XYZ, 09/2000 \n";
	}
	
	public void init() {
		setBackground(Color.white);
		police = new Font("DialogInput", Font.BOLD,17);
		table = new Hashtable();
		// createImage can return null here; every use of dessin checks for it.
		dessin = createImage(550,420);               //Image générale de fond- 550 x 420
		MediaTracker suivi_fond = new MediaTracker(this);
		le_fond = getImage(getCodeBase(),"fond.gif");
		if (le_fond != null ){
			suivi_fond.addImage(le_fond,0);
			try{
				// Blocks until the background is loaded, so its size is known when it is tiled.
				suivi_fond.waitForID(0);}
			catch (InterruptedException e){le_fond = null ;}
		}
		
        choix = new CheckboxGroup();                           // choix de mode de chiffrement
        choix_crypte = new Checkbox("Cryptage", choix, true);
         add(choix_crypte);
         choix_crypte.setBounds(10,180,380,20);
         // crypté si à true
         choix_decrypte = new Checkbox("Décryptage", choix, false);
         add(choix_decrypte);
         choix_decrypte.setBounds(10,200,380,20);
                 
		//construction clair 
		setLayout(null);
		clair = new TextArea("",10,80);
		add(clair);
		clair.setBounds(10,225,380,70);
		clair.setText(" ");
		
		// message en clair :
		
		String message ;
		message = "L erreur propre aux artistes est de croire qu ils trouveront mieux\n";
		message += "en meditant qu'en essayant. Ce qu on voulait faire c est en le\n";
        message += "faisant qu on le decouvre.\n";
		message += "Alain";
		
		// construction défilement
        défilement = new TextArea("",10,80);
        défilement.setSize(380,90);
        add(défilement);
        défilement.setBounds(10,300,380,100);
        défilement.setEditable(false);
        
		codification = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);  //construit un environnement d'affichage de la table de codage
		codification.setSize(380,172) ;
		panel = new Panel();
		// Each row holds one letter label and its five code fields, matching the i/5 indexing of
		// construit_table.
		panel.setLayout(new GridLayout(26,6));
		panel.setSize(350,500);
		int rang = 0 ;
		table_codage = new TextField[130];
		for(int i = 0; i< 26; i++){
			Label lab = new Label(alphabet.substring(i,i+1) + " => ");
			lab.setFont(police);
			panel.add(lab) ;
			for(int j = 0; j < 5 ; j++){
				table_codage[rang] = new TextField("  ",2);
				panel.add(table_codage[rang]);
				rang++ ;
			}
		}
		codification.add(panel);		
		add(codification);
		codification.setBounds(10,5,380,172);
		codification.setLocation(10,5);
		
        setBackground(Color.white);
        if(dessin != null) prepare_dessin() ;

        //placement des codes
        
        table_codage[0].setText("21");
        table_codage[1].setText("27");
        table_codage[2].setText("31");
        table_codage[3].setText("40");
        
        table_codage[5].setText("15");
        
        table_codage[10].setText("01");
        table_codage[11].setText("33");
        
        table_codage[15].setText("20"); 
        table_codage[16].setText("34");
        
        table_codage[20].setText("22");
        table_codage[21].setText("28");
        table_codage[22].setText("32");
        table_codage[23].setText("36");
        table_codage[24].setText("37");
        table_codage[25].setText("05");
     
        table_codage[30].setText("17");
        
        table_codage[35].setText("14");
        
        table_codage[40].setText("02");
        table_codage[41].setText("29");
        table_codage[42].setText("38");
        table_codage[43].setText("41");
        table_codage[45].setText("19");
        
        table_codage[50].setText("03");
        
        table_codage[55].setText("07");
        table_codage[56].setText("39");
        table_codage[57].setText("42");
       
        table_codage[60].setText("09");   
        table_codage[61].setText("43");
        table_codage[65].setText("12");
        table_codage[66].setText("48");
        table_codage[67].setText("97");
        
        table_codage[70].setText("18");
        table_codage[71].setText("60");
        table_codage[72].setText("85");
        table_codage[75].setText("26");
        table_codage[76].setText("44");
                
        table_codage[80].setText("25");
        table_codage[85].setText("24");
        table_codage[86].setText("49");
               
        table_codage[90].setText("10");
        table_codage[91].setText("30");
        table_codage[92].setText("45");
        table_codage[93].setText("99");
        table_codage[95].setText("06");
        table_codage[96].setText("96");
        table_codage[97].setText("55");
        
        table_codage[100].setText("16");
        table_codage[101].setText("94");
        table_codage[105].setText("23");
        table_codage[106].setText("35");
        
        table_codage[110].setText("13");
        table_codage[115].setText("11");
                
        table_codage[120].setText("08");        
        table_codage[125].setText("04");
        
	    clair.setText(message);
		
		// Listeners are attached only after the initial codes and text are set, so those setText
		// calls do not rebuild the map each time; one build and one pass follow.
		clair.addTextListener(this);			//Pour attraper les changements dans le clair -> repaint
		for(int i= 0; i< 130; i++) table_codage[i].addTextListener(this) ;
		construit_table();
		choix_crypte.addItemListener(this);
		choix_decrypte.addItemListener(this);
		crypte();
	}
	
	public void itemStateChanged ( ItemEvent e ){ 		// Objet d'action : les boutons de choix crypte - decrypte
		crypte();
	}
	
	public void paint(Graphics g){   
		if(dessin != null)  g.drawImage(dessin,0,0,550,420,Color.white, null);
	}
		
        
  public void prepare_dessin(){
	Graphics drw = dessin.getGraphics() ;
	if(le_fond != null){           //pavage du fond sur l'image par translations successives
		int hauteur = le_fond.getHeight(this) ;     //hauteur de l'image original de fond
		int largeur = le_fond.getWidth(this) ;     //largeur de l'image original de fond
		// A size of zero or below means the image is unusable, and tiling with a zero step would
		// never end.
		if (hauteur <=0 || largeur <= 0 ) return ;
		for ( int j = 0; j < 420; j+=hauteur){
			int offset = 0; 
			while(offset < 550 ) {
				drw.drawImage(le_fond, offset, j , largeur, hauteur,  this);
				offset+=largeur ;
			} 
		}			
	}


 }	
	
	
	public void start() {
	}
	
	public void stop() {
	}
	
	public void textValueChanged( TextEvent e) {
	//nouveau message dans clair
		if (e.getSource() == clair) {
			crypte();
		}
		// une zone de la table a changé -> elle doit etre sur 2 caractères au plus
		else {
			TextField zone = (TextField)e.getSource();
			String chaine = zone.getText();
			chaine = chaine.toUpperCase();
			chaine = chaine.trim();
			if(chaine.length()>2)chaine = chaine.substring(0,2);
			// Rewriting the field can fire this listener again; the second call finds the text
			// unchanged and stops there.
			if (!zone.getText().equals(chaine)){
				int caret = zone.getCaretPosition() ;
				zone.setText(chaine);
				// Keeps the caret where the user was typing.
				zone.setCaretPosition(caret) ;
			}
			// Any field edit rebuilds the whole map and redoes the output.
			construit_table();
			crypte();
		}
	}
	
   }
