package lorvenor.textdeygolite.utilities;

//===============================================================
//Contact list manager
//===============================================================
public class ContactManager {
}
