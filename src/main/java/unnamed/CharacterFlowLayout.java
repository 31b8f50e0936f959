package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Creates a drawable layout of characters which can later be updated with new text.
 *
 * Only the characters that differ from the current text are inserted or removed; the
 * rest stay in place.
 */
public class CharacterFlowLayout {
  public final ArrayList<TextCharacter> items = new ArrayList<>();

  public final TextStyleProvider textSource;
  public CharacterSet[] characterSets;
  public Set<Character> characters;

  public CharacterFlowLayout(TextStyleProvider textSource) {
    this.textSource = textSource;
  }

  public void draw(Canvas canvas, Paint paint) {
    for (int i = 0, size = items.size(); i < size; i++) {
      TextCharacter character = items.get(i);
      character.draw(canvas, paint);
      canvas.translate(character.getWidth(), 0);
    }
  }

  /**
   * Replace the existing characters with the provided characters.
   */
  public void applyCharacters(char[] newCharacters) {
    if (characterSets == null) {
      throw new IllegalStateException("Need to call #setCharacterLists first.");
    }

    // Remove any excess items.
    for (int i = 0; i < items.size(); ) {
      if (items.get(i).getWidth() > 0) {
        i++;
      } else {
        // Remove empty items.
        items.remove(i);
      }
    }

    int itemStartIndex = 0;
    int characterTargetIndex = 0;
    int[] diff = TextDiffer.diff(getCharacters(), newCharacters, characters);
    for (int i = 0; i < diff.length; i++) {
      // 0 keeps the item, 1 inserts a new one, 2 clears the current one
      switch (diff[i]) {
        case 0:
          break;
        case 2:
          items.get(itemStartIndex).setCharacter('\0');
          itemStartIndex++;
          continue;
        case 1:
          items.add(itemStartIndex, new TextCharacter(characterSets, textSource));
          break;
        default:
          throw new IllegalArgumentException("Unknown action: " + diff[i]);
      }
      items.get(itemStartIndex).setCharacter(newCharacters[characterTargetIndex]);
      itemStartIndex++;
      characterTargetIndex++;
    }
  }

  public float measureWidth() {
    float width = 0f;
    for (int i = 0, size = items.size(); i < size; i++) {
      width += items.get(i).measure();
    }
    return width;
  }

  public void resetItems() {
    for (int i = 0, size = items.size(); i < size; i++) {
      items.get(i).reset();
    }
  }

  public float getWidth() {
    float width = 0f;
    for (int i = 0, size = items.size(); i < size; i++) {
      width += items.get(i).getWidth();
    }
    return width;
  }

  public char[] getCharacters() {
    char[] chars = new char[items.size()];
    for (int i = 0, size = chars.length; i < size; i++) {
      chars[i] = items.get(i).getCharacter();
    }
    return chars;
  }

  /**
   * Sets the plaintext character lists which individual characters can be drawn from.
   */
  public void setCharacterLists(String... characterLists) {
    characterSets = new CharacterSet[characterLists.length];
    for (int i = 0; i < characterLists.length; i++) {
      characterSets[i] = new CharacterSet(characterLists[i]);
    }
    characters = new HashSet<>();
    for (int i = 0; i < characterLists.length; i++) {
      characters.addAll(characterSets[i].getCharacters());
    }
  }

  public void setWidth(float width) {
    for (int i = 0, size = items.size(); i < size; i++) {
      items.get(i).setMaxWidth(width);
    }
  }

  public CharacterSet[] getCharacterSets() {
    return characterSets;
  }
}
